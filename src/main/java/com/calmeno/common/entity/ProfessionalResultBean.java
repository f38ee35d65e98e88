package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class ProfessionalResultBean implements Serializable {
    @Getter
    private String id, level_id, price, professional;
    @Getter
    @Setter
    private boolean isselect;
}
