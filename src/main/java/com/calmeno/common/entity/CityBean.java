package com.calmeno.common.entity;

import lombok.Getter;

public class CityBean {
    @Getter
    private String id, name;
}
