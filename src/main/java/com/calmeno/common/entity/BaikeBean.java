package com.calmeno.common.entity;

import lombok.Getter;

public class BaikeBean {
    @Getter
    private String image, inputtime, link, title;
}
