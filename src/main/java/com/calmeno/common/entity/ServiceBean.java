/*
 * Serializable holder for five strings: id, hotline, online_time, wechat and reminder. They are
 * set and read through plain accessors with no validation.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class ServiceBean implements Serializable{
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
     * removing or renaming a field therefore changes it.
     */
    private String id;
    private String hotline;
    private String online_time;
    private String wechat;
    private String reminder;

    public String getHotline() {
        return hotline;
    }

    public String getId() {
        return id;
    }

    public String getOnline_time() {
        return online_time;
    }

    public String getReminder() {
        return reminder;
    }

    public String getWechat() {
        return wechat;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }
}
