package com.calmeno.common.entity;

import lombok.Getter;

@Getter
public class TimeIntervalBo {
    private int id;
    private String desc;

    public TimeIntervalBo(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
