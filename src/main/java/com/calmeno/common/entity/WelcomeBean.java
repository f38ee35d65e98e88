/*
 * Holds twelve string fields, each with a plain getter and setter that store and return the value
 * unchanged with no checks or conversion, so every value stays text and may be null until it is
 * set.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class shape; adding, removing or renaming fields changes it and stops older serialized
 * copies from being read back.
 */
public class WelcomeBean implements Serializable {

    private String id;
    private String image;
    private String type;
    private String inputtime;
    private String remarks;
    /**
     * sort is kept as text, so comparing it as a string orders "10" before "9" unless the caller
     * parses it first.
     */
    private String sort;
    /**
     * is_del and is_show are flags held as strings rather than booleans, and nothing here limits
     * what values they take.
     */
    private String is_del;
    private String two_type;
    private String url;
    private String is_show;
    private String relation_id;
    private String url_type;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSort() {
        return sort;
    }

    public String getTwo_type() {
        return two_type;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTwo_type(String two_type) {
        this.two_type = two_type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }
}
