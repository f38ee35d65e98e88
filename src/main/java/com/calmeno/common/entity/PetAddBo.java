package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

public class PetAddBo {
    @Getter
    private String id, bread_small_name;
    @Getter
    @Setter
    private String birthday, color, nickname, remarks, thumb;
    @Getter
    @Setter
    private int bread_small_id, breed_big_id, is_sterilization, sex;
    @Getter
    @Setter
    private float height, weight;
}
