package com.calmeno.common.entity;

import lombok.Getter;

public class PayPriceResultBean {
    @Getter
    private String price;
}
