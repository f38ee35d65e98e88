package com.calmeno.common.entity;

import lombok.Getter;

public class OrderDetailBean {
    @Getter
    private String duration, end_time, inputtime, lostid, order_sn, order_state, phone, price, range;
}
