package com.calmeno.common.entity;

import lombok.Getter;

public class TryUnReadNum {
    @Getter
    private String num;
}
