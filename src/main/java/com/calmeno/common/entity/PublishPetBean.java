package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PublishPetBean {
    @Getter
    private String createtime, id, latitude, longitude, pushtitile, tag, title;
    @Getter
    @Setter
    private String age, breedid, breedname, contact, description, location, sex, titile;
    @Getter
    private List<String> images;
    public String photos;
    public String time;
}
