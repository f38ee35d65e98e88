package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class InquitySaveBean {
    @Getter
    private String id, cityname, inputtime, is_sterilization;
    @Getter
    @Setter
    private String birthday, bread_id, bread_small_id, cityid, detail, disinfestation, is_allow_history, nick_name, pet_id, sex, vaccine;
    @Getter
    private InquityDetailResultBean.DoctorInfoBean doctor_info = new InquityDetailResultBean.DoctorInfoBean();
    @Getter
    private List<InquityDetailResultBean.CatesBean> cates;
    @Getter
    private List<QuestionImageBean> question_image;
    public List<MultipleItem> multipleItemslist;

    @Getter
    public static class QuestionImageBean {
        private String id, thumb, type, url, video;
    }
}
