package com.calmeno.common.entity;

import lombok.Getter;

public class PetDetailBean {
    @Getter
    private String age, nickname, remarks, sex, thumb;
}
