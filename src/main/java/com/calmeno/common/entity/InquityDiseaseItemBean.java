package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

public class InquityDiseaseItemBean {
    @Getter
    private String id, name;
    @Getter
    @Setter
    private boolean isselect;

    public InquityDiseaseItemBean() {
    }

    public InquityDiseaseItemBean(String name) {
        this.name = name;
    }
}
