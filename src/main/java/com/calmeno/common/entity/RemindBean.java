package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;

public class RemindBean implements Serializable {
    @Getter
    private String days, hour, id, remind_day, remind_time, remind_type, type;
}
