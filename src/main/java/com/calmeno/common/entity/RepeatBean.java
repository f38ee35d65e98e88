package com.calmeno.common.entity;

import lombok.Getter;

public class RepeatBean {
    @Getter
    private String id, phone, username, integral;
}
