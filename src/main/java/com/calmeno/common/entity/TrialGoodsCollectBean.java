/*
 * Serializable item holding eleven private strings with getters and setters, plus two public
 * boolean flags, isselect and isvisible. The flags have no accessors and start false.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

public class TrialGoodsCollectBean implements Serializable {
    /**
     * The flags are not transient, so they are written when the object is serialized. They are
     * changed only by direct field assignment, since no setter touches them.
     */
    public boolean isselect = false;
    public boolean isvisible = false;
    private String id;
    private String title;
    private String image;
    /**
     * count and number are strings; numeric use needs parsing, and string order puts "10" before
     * "9".
     */
    private String count;
    private String state;
    private String sid;
    private String productid;
    private String provider;
    private String reason;
    /**
     * is_die is text rather than a boolean, so tests on it must compare strings.
     */
    private String is_die;
    private String number;

    public String getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIs_die() {
        return is_die;
    }

    public String getNumber() {
        return number;
    }

    public String getProductid() {
        return productid;
    }

    public String getProvider() {
        return provider;
    }

    public String getReason() {
        return reason;
    }

    public String getSid() {
        return sid;
    }

    public String getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIs_die(String is_die) {
        this.is_die = is_die;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
