/*
 * Describes a doctor shown for an inquiry: name, hospital, department, price, online flag and
 * city. Everything is a string except the int attention.
 */
package com.calmeno.common.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class InquiryDoctorDataBean {

    private String best;
    private String is_online;
    private String thumb;
    private String truename;
    private String name;
    private String hospital;
    private String professional;
    private String friends;
    private String helper;
    private String point;
    private String price;
    private String level;
    private String cityName;
    private String year;
    private String dept;
    /**
     * Explicitly set to 0, which equals Java's default for an int field.
     */
    private int attention=0;


}
