/*
 * Holds url, title and descr strings.
 */
package com.calmeno.common.entity;

public class ShareBean {
    private String url;
    private String title;
    private String descr;

    public String getDescr() {
        return descr;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ShareBean{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", descr='" + descr + '\'' +
                '}';
    }
}
