package com.calmeno.common.entity;

public class InviteSaveImageBean {
    public String data;
}
