package com.calmeno.common.entity;

/**
 * Payload of the page's showToast call.
 */
public class ToastRequestBean {
    private String title;
    private String icon;
    private int duration;

    @Override
    public String toString() {
        return "ToastRequestBean{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", duration=" + duration +
                '}';
    }
}
