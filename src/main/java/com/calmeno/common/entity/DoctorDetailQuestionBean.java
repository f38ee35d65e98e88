/*
 * Holds one question entry: string fields plus a tab list behind plain accessors, and two public
 * fields that carry display state alongside the data.
 */
package com.calmeno.common.entity;

import java.io.Serializable;
import java.util.List;

public class DoctorDetailQuestionBean implements Serializable {

    private String id;
    private String inputtime;
    private String detail;
    private String thumb;
    private String truename;
    /**
     * hits is a string, so counting or comparing it numerically needs parsing.
     */
    private String hits;
    /**
     * tab is null until setTab runs, and the setter stores the caller's list reference.
     */
    private List<String> tab;
    /**
     * These two public fields have no accessors and are read and written directly. They default to
     * false and 0, and because they are not transient they are serialized along with the data
     * fields.
     */
    public boolean isExtend;//标识是否展开
    public int linecount;//标识行数

    public List<String> getTab() {
        return tab;
    }

    public void setTab(List<String> tab) {
        this.tab = tab;
    }

    public String getId() {
        return id;
    }

    public String getInputtime() {
        return inputtime;
    }

    public String getDetail() {
        return detail;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTruename() {
        return truename;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
