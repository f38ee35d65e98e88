package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

public class ProfessionalResultBean {
    @Getter
    private String id, level_id, price, professional;
    @Getter
    @Setter
    private boolean isselect;
}
