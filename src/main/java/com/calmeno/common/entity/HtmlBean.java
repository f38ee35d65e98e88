package com.calmeno.common.entity;

/**
 * Rich text handed to the editor page.
 */
public class HtmlBean {
    private String html;

    public HtmlBean(String html) {
        this.html = html;
    }
}
