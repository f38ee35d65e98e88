package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class InquityDetailResultBean {
    @Getter
    private String id, birthday, bread_small_name, cityname, disinfestation, doctor_id, inputtime, is_question, is_sterilization,
            last_answers, last_time, level_id, level_price, nick_name, pay_price, pay_status, refundStatusName, score, sex, vaccine, detail;
    @Getter
    private int is_refund, refund_status, replace_doctor, replace_num, replace_time;
    @Getter
    private UserInfoBean user_info;
    @Getter
    private DoctorInfoBean doctor_info;
    @Getter
    private List<AnswersBean> answers;
    @Getter
    private List<CatesBean> cates;
    @Getter
    private List<ImagesBean> images;

    @Getter
    public static class UserInfoBean {
        private String truename, thumb;
    }

    @Getter
    public static class DoctorInfoBean {
        private String best, friends, helper, hospital, is_online, name, point, price, professional, thumb, year;
        @lombok.Setter
        private String is_fee;
    }

    @Getter
    public static class AnswersBean {
        private String content, from_thumb, from_username, inputtime, u_num;
        private List<ImagesBean> images;
    }

    @Getter
    public static class ImagesBean {
        private String thumb, type, url, video;
    }

    @Getter
    public static class CatesBean {
        private String name;
        private int id, type;
        @lombok.Setter
        private String text;
        @lombok.Setter
        private List<ChildBeanX> child;

        @Getter
        public static class ChildBeanX {
            private String name;
            private int type;
            @lombok.Setter
            private String text;
            @lombok.Setter
            private List<ChildBean> child;

            @Getter
            public static class ChildBean {
                private String id, name;
                @lombok.Setter
                private String is_select;
                @lombok.Setter
                private boolean iselect;

                public ChildBean(String id, String name) {
                    this.id = id;
                    this.name = name;
                }
            }
        }
    }
}
