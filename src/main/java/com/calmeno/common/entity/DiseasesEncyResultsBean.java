/*
 * Holds a response envelope (an int result code, with data, msg and desc as strings) plus a list
 * of DiseasesEncyItemBean records in petItemBeanList.
 */
package com.calmeno.common.entity;

import java.util.List;

public class DiseasesEncyResultsBean {

    /**
     * result is a primitive int, so it reads 0 when unset, and that cannot be told apart from a
     * real code of 0.
     */
    private int result;
    private String data;
    private String msg;
    /**
     * petItemBeanList is null until its setter runs, and the setter stores the caller's list
     * reference without a copy.
     */
    private List<DiseasesEncyItemBean> petItemBeanList;


    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private String desc;


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DiseasesEncyItemBean> getPetItemBeanList() {
        return petItemBeanList;
    }

    public void setPetItemBeanList(List<DiseasesEncyItemBean> petItemBeanList) {
        this.petItemBeanList = petItemBeanList;
    }
}
