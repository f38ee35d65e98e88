package com.calmeno.common.entity;

import lombok.Getter;

public class InquityHotDoctorResultItemBean {
    @Getter
    private String best, cityName, dept, friends, helper, hospital, id, is_online, level, level_id, price, professional, score, thumb, truename, year;
}
