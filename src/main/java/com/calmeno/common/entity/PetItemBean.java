package com.calmeno.common.entity;

import java.io.Serializable;

import lombok.Getter;

public class PetItemBean implements Serializable {
    @Getter
    private String age, birthday, bread_small_id, bread_small_name, breed_big_id, id, is_sterilization, nickname, remarks, sex, thumb;
    @Getter
    public boolean iselect;
}
