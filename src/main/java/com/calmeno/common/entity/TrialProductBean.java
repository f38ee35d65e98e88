package com.calmeno.common.entity;

import lombok.Getter;

public class TrialProductBean {
    @Getter
    private String image, is_die, number, provider, title;
}
