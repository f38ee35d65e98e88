/*
 * Describes one doctor entry with Lombok accessors. Most values are strings, including
 * numeric-looking ones such as year, score, point and price.
 */
package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FreeOnLineDoctorBean {

    private String id;
    private String name;
    private String hospital;
    private String year;
    private String dept;
    private String best;
    private String friends;
    private String helper;
    private String score;
    private String intro;
    private String thumb;
    private String is_online;
    private String professional;
    /**
     * Typed Object, so a string, number or null can be stored, and readers must check the type
     * before casting.
     */
    private Object hospital_telephone;
    private Object hospital_intro;
    private String point;
    private String price;
    private String cityName;
}
