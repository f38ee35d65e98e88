/*
 * Serializable carrier of four string fields (type, days, hour, id) and two int fields, all
 * exposed by plain accessors with no checks or conversions between them.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class RemindAddBo implements Serializable{
    private String type;
    private String days;
    private String hour;
    private String id;
    private int remind_type;
    /**
     * The explicit 0 matches the int default, so remind_day reads 0 until setRemind_day is called.
     * remind_type likewise starts at 0 with no initializer.
     */
    private int remind_day=0;

    public int getRemind_day() {
        return remind_day;
    }

    public int getRemind_type() {
        return remind_type;
    }

    public void setRemind_type(int remind_type) {
        this.remind_type = remind_type;
    }

    public void setRemind_day(int remind_day) {
        this.remind_day = remind_day;
    }

    public String getType() {
        return type;
    }

    public String getDays() {
        return days;
    }

    public String getHour() {
        return hour;
    }

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public void setId(String id) {
        this.id = id;
    }




}
