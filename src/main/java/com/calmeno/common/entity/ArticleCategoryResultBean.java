package com.calmeno.common.entity;

import lombok.Getter;

public class ArticleCategoryResultBean {
    @Getter
    private String id, icon, name;
}
