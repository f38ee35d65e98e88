/*
 * Holds an id, a name and a selection flag, so each item in a list can carry its own selected
 * state next to its text.
 */
package com.calmeno.common.entity;

public class BestResultBean {

    private String id;
    private String name;
    /**
     * isselect starts false and changes only through setIsselect; the accessor is named isIsselect
     * because the field name itself begins with "is".
     */
    private boolean isselect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    @Override
    public String toString() {
        return "BestResultBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isselect=" + isselect +
                '}';
    }
}
