/*
 * Serializable row of five strings and an int sort. It is the element type of
 * TrialHelperBean.data.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialHelperDataBean implements Serializable{

    private String id;
    private String username;
    private String thumb;
    private String inputtime;
    private String fraction;
    /**
     * sort is the only int field and defaults to 0, so a row never given a sort reads 0. fraction
     * stays text and needs parsing for arithmetic.
     */
    private int sort;

    public String getFraction() {
        return fraction;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public int getSort() {
        return sort;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUsername() {
        return username;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
