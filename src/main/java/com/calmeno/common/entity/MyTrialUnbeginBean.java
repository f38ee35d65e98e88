/*
 * Holds a trial record that has not begun: id, user, product id, state, remind time, reason and
 * input time as strings. It also carries a TrialProductBean and a TrialOrderBean, each behind a
 * getter and setter pair.
 */
package com.calmeno.common.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing any member changes the derived id. That breaks
 * deserialization of older instances.
 */
public class MyTrialUnbeginBean implements Serializable {

    private String id;
    private String userid;
    /**
     * Set separately from the product object, and nothing here keeps the two consistent.
     */
    private String productid;
    private String state;
    /**
     * A time kept as text, so scheduling or comparison needs parsing first.
     */
    private String remindtime;
    private String reason;
    private String inputtime;
    /**
     * Null until setProduct or setOrder is called, so readers must check before use.
     */
    private TrialProductBean product;
    private TrialOrderBean order;

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public TrialOrderBean getOrder() {
        return order;
    }

    public TrialProductBean getProduct() {
        return product;
    }

    public String getProductid() {
        return productid;
    }

    public String getReason() {
        return reason;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public String getState() {
        return state;
    }

    public String getUserid() {
        return userid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setOrder(TrialOrderBean order) {
        this.order = order;
    }

    public void setProduct(TrialProductBean product) {
        this.product = product;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
