/*
 * Serializable event that carries an int id plus one payload (a message string, a UserInfoBean or
 * a raw HashMap), chosen by which constructor is used. Payload fields that constructor does not
 * set stay null until a setter fills them.
 */
package com.calmeno.base.entity;

import com.calmeno.common.entity.UserInfoBean;

import java.io.Serializable;
import java.util.HashMap;

public class MessageEvent implements Serializable{
    private int id;
    private String message;
    private UserInfoBean userInfoBean;
    /**
     * Raw HashMap with no type parameters, so keys and values come back as Object and need
     * casting.
     */
    private HashMap hashMap;

    public HashMap getHashMap() {
        return hashMap;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setHashMap(HashMap hashMap) {
        this.hashMap = hashMap;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    /**
     * Id-only event; message, userInfoBean and hashMap are all null.
     */
    public MessageEvent(int id) {
        this.id = id;
    }

    public MessageEvent(int id, UserInfoBean userInfoBean) {
        this.id = id;
        this.userInfoBean = userInfoBean;
    }

    public MessageEvent(int id, String message) {
        this.id = id;
        this.message = message;
    }

    public MessageEvent(int id, HashMap hashMap) {
        this.id = id;
        this.hashMap = hashMap;
    }
}
