package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class TimeIntervalBo implements Serializable {
    private int id;
    private String desc;

    public TimeIntervalBo(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }
}
