package com.calmeno.common.entity;

import lombok.Getter;

public class TokenBean {
    @Getter
    private String token;
}
