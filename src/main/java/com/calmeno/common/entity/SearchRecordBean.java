package com.calmeno.common.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

public class SearchRecordBean {
    @Getter
    private List<String> record = new ArrayList<>();
}
