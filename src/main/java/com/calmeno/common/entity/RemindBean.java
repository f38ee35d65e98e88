package com.calmeno.common.entity;

import lombok.Getter;

public class RemindBean {
    @Getter
    private String days, hour, id, remind_day, remind_time, remind_type, type;
}
