package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class FindPetListBean {
    @Getter
    private String avatar, breedname, comment, createtime, description, distance, hits, id, is_finished, title, type, username;
    @Getter
    private List<String> images;
    public boolean isExtend;
    public int linecount;
}
