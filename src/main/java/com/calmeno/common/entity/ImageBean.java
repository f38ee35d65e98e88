package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class ImageBean {
    @Getter
    private List<String> imgsrc;
}
