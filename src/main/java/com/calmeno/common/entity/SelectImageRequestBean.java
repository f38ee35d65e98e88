/*
 * Public-field request holder whose toString lists every field. data is a ParamsBean, which has no
 * members.
 */
package com.calmeno.common.entity;

public class SelectImageRequestBean {

    public String type;
    public String title;
    public String code;
    public String url;
    public ParamsBean data;

    /**
     * data prints through ParamsBean's inherited Object.toString, which gives a
     * class-name-and-hash form. Null fields print as null.
     */
    @Override
    public String toString() {
        return "SelectImageRequestBean{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", code='" + code + '\'' +
                ", url='" + url + '\'' +
                ", data=" + data +
                '}';
    }

    public static class ParamsBean {

    }
}
