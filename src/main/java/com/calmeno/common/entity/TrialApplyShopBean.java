package com.calmeno.common.entity;

import lombok.Getter;

public class TrialApplyShopBean {
    @Getter
    private String count, end_time, image, number, title;
}
