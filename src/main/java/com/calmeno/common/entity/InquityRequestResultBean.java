package com.calmeno.common.entity;

import lombok.Getter;

public class InquityRequestResultBean {
    @Getter
    private int order_id;
}
