package com.calmeno.common.entity;

import lombok.Getter;

public class ForeshowBean {
    @Getter
    private String id, image, number, price, start_time, title;
    @Getter
    private int remind;
}
