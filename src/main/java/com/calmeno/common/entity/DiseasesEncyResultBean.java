package com.calmeno.common.entity;

import lombok.Getter;

public class DiseasesEncyResultBean {
    @Getter
    private String id, name;
}
