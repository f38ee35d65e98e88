/*
 * Serializable row of six strings (id, thumb, username, state, inputtime and fraction). It is the
 * element type of TrialAcquireEntity.data.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialAcquireBean implements Serializable {

    private String id;
    private String thumb;
    private String username;
    /**
     * state, inputtime and fraction are all text, so comparing or summing them needs parsing
     * first. String order differs from numeric order: "10" sorts before "9".
     */
    private String state;
    private String inputtime;
    private String fraction;

    public String getFraction() {
        return fraction;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getState() {
        return state;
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

    public void setState(String state) {
        this.state = state;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
