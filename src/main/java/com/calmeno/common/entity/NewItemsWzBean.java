/*
 * Serializable holder of five strings: id, title, content, Puserid and inputtime, each with a
 * getter and setter. It has the same shape as NewItemsXcBean, but the two are distinct types and
 * cannot be used in place of each other.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing any member changes the derived id.
 */
public class NewItemsWzBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private String Puserid;
    private String inputtime;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getPuserid() {
        return Puserid;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    /**
     * The parameter is lowercase puserid and the field is uppercase Puserid, so the assignment
     * without this still reaches the field.
     */
    public void setPuserid(String puserid) {
        Puserid = puserid;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
