/*
 * Carries type, state, index and keywords in public fields; the three-argument constructor leaves
 * keywords null, and passing null for type or state replaces the empty-string default.
 */
package com.calmeno.common.event;

public class SearchBean {
    public String type="";
    public String state="";
    public int index=0;
    public String keywords;

    public SearchBean(String type, String state, int index) {
        this.type = type;
        this.state = state;
        this.index = index;
    }

    public SearchBean(String type, String state, int index, String keywords) {
        this.type = type;
        this.state = state;
        this.index = index;
        this.keywords = keywords;
    }
}
