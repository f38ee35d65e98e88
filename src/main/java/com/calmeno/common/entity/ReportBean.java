/*
 * Holds name, number, tips and cotnent strings. Only getTips adds logic: it turns whatever
 * StringUtils.isEmpty flags into a literal empty string.
 */
package com.calmeno.common.entity;

import com.calmeno.common.utils.StringUtils;

public class ReportBean {

    private String name;
    private String number;
    private String tips="";
    private String cotnent="";

    public String getCotnent() {
        return cotnent;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Unlike getCotnent, which returns the field as set (so setCotnent(null) yields null), this
     * getter returns "" whenever StringUtils.isEmpty(tips) is true.
     */
    public String getTips() {
        if (StringUtils.isEmpty(tips)){
            return "";
        }else{
            return tips;
        }
    }

    public void setCotnent(String cotnent) {
        this.cotnent = cotnent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
