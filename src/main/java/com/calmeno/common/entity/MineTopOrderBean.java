/*
 * Carries one order record as private strings plus a list of image strings, each with a getter and
 * setter pair. The two public fields linecount and isExtend have no accessors, so they can only be
 * read or written directly. Every value is kept as text, including price, times and state flags,
 * so any numeric or date use needs parsing by the reader.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member changes it, and instances serialized before the change can no longer be
 * read back.
 */
public class MineTopOrderBean implements Serializable {

    private String id;
    private String order_sn;
    private String userid;
    private String lostid;
    private String phone;
    private String inputtime;
    private String start_time;
    private String end_time;
    private String username;
    private String avatar;
    private String lost_type;
    private String order_state;
    /**
     * Stored as text, so arithmetic or sorting by price needs parsing first, and a value that is
     * not a number fails at that point.
     */
    private String price;
    private String lost_title;
    private String lost_description;
    private String is_finished;
    /**
     * Stays null until setLost_images is called. The setter stores the caller's list reference and
     * the getter returns that same reference, so a change made through either is seen by both.
     */
    private List<String> lost_images;
    /**
     * Public and unset by this class, so it starts at the int default 0. Unlike isExtend it is not
     * initialized explicitly.
     */
    public int linecount;
    /**
     * Starts false. It is neither static nor transient, so its value is serialized with the rest
     * of the object.
     */
    public boolean isExtend = false;

    public String getAvatar() {
        return avatar;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getLost_description() {
        return lost_description;
    }

    public List<String> getLost_images() {
        return lost_images;
    }

    public String getLost_title() {
        return lost_title;
    }

    public String getLost_type() {
        return lost_type;
    }

    public String getLostid() {
        return lostid;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setIs_finished(String is_finished) {
        this.is_finished = is_finished;
    }

    public void setLost_description(String lost_description) {
        this.lost_description = lost_description;
    }

    public void setLost_images(List<String> lost_images) {
        this.lost_images = lost_images;
    }

    public void setLost_title(String lost_title) {
        this.lost_title = lost_title;
    }

    public void setLost_type(String lost_type) {
        this.lost_type = lost_type;
    }

    public void setLostid(String lostid) {
        this.lostid = lostid;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
