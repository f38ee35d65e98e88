package com.calmeno.common.entity;

public class PublishSaveBean {
    public boolean issave;
}
