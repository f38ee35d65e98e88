package com.calmeno.common.entity;

import lombok.Getter;

public class InquiyListItemBean {
    @Getter
    private String answers, detail, doctor_dept, doctor_name, doctor_professional, doctor_thumb, id, inputtime, is_question, tag, thumb, username;
    public boolean isExtend;
    public int linecount;
}
