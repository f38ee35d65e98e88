package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

public class SortBean {
    @Getter
    private String name;
    @Getter
    @Setter
    private boolean isselect;

    public SortBean(String name) {
        this.name = name;
    }
}
