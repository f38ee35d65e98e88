package com.calmeno.common.entity;

import lombok.Getter;

public class PersonDataBean {
    @Getter
    private String thumb, truename;
}
