/*
 * Holds one record of twelve string fields through plain getters and setters with no checks. Every
 * value stays a string, including the sort key and the is_del and is_show flags, and any field may
 * be null until its setter runs. It implements Serializable, and toString prints every field.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and previously serialized instances will no longer read back.
 */
public class AdvResultBean implements Serializable {

    private String id;
    private String type;
    private String url;
    private String url_type;
    private String image;
    private String inputtime;
    private String two_type;
    private String relation_id;
    /**
     * sort is text, so ordering by it compares strings: "10" comes before "9" unless the caller
     * parses it to a number first.
     */
    private String sort;
    /**
     * is_del and is_show are strings, not booleans, so callers compare their text; a null means
     * the setter was never called.
     */
    private String is_del;
    private String remarks;
    private String is_show;

    public String getId() {
        return id;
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

    public String getImage() {
        return image;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public String getTwo_type() {
        return two_type;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public String getSort() {
        return sort;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setTwo_type(String two_type) {
        this.two_type = two_type;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    @Override
    public String toString() {
        // Every string field is wrapped in single quotes, so an unset field prints as 'null' and
        // looks the same as the text "null".
        return "AdvResultBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + url_type + '\'' +
                ", image='" + image + '\'' +
                ", inputtime='" + inputtime + '\'' +
                ", two_type='" + two_type + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", sort='" + sort + '\'' +
                ", is_del='" + is_del + '\'' +
                ", remarks='" + remarks + '\'' +
                ", is_show='" + is_show + '\'' +
                '}';
    }
}
