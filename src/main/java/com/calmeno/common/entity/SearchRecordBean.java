package com.calmeno.common.entity;

import java.util.List;

import lombok.Getter;

public class SearchRecordBean {
    @Getter
    private List<String> record;
}
