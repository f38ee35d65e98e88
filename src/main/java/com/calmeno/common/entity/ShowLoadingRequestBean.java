package com.calmeno.common.entity;

/**
 * Payload of the page's showLoading call.
 */
public class ShowLoadingRequestBean {
    private String title;
    private boolean mask;

    @Override
    public String toString() {
        return "ShowLoadingRequestBean{" +
                "title='" + title + '\'' +
                ", mask=" + mask +
                '}';
    }
}
