package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

public class PriceResultBean {
    @Getter
    private String price;
    @Getter
    @Setter
    private boolean isselect;
}
