package com.calmeno.common.entity;

import lombok.Getter;

public class LocationResultBean {
    @Getter
    private String id;
}
