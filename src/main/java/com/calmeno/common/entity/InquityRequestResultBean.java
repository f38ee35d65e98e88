package com.calmeno.common.entity;

import lombok.Getter;

public class InquityRequestResultBean {
    @Getter
    private String order_id;
}
