package com.calmeno.common.entity;

import lombok.Getter;

public class TrialGoodsBean {
    @Getter
    private String id, count, image, is_die, number, state, title;
}
