/*
 * Carries type, state, index and keywords in public fields; the three-argument constructor leaves
 * keywords null, and a null type or state argument replaces the empty-string default.
 */
package com.calmeno.common.event;

public class FileForPetBean {
    public String type="";
    public String state="";
    public int index=0;
    public String keywords;

    public FileForPetBean(String type, String state, int index) {
        this.type = type;
        this.state = state;
        this.index = index;
    }

    public FileForPetBean(String type, String state, int index, String keywords) {
        this.type = type;
        this.state = state;
        this.index = index;
        this.keywords = keywords;
    }
}
