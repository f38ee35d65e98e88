package com.calmeno.common.entity;

import lombok.Getter;

public class InquiryTypeListItembean {
    @Getter
    private String answers, detail, doctor_dept, doctor_id, doctor_name, doctor_professional, doctor_thumb, id, inputtime, tag, thumb, username;
    public boolean isExtend;
    public int linecount;
}
