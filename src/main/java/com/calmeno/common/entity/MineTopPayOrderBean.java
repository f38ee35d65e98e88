package com.calmeno.common.entity;

import lombok.Getter;

public class MineTopPayOrderBean {
    @Getter
    private String id;
}
