/*
 * Describes a backward navigation: how many steps to go back, whether to animate, and an optional
 * target class and id. The fields are public and also exposed through getters and setters.
 */
package com.calmeno.common.entity;

public class NavigationBackBean {
    /**
     * An int that defaults to 0 when never set.
     */
    public int delta;
    public boolean animation;
    public String targetClass;
    public String targetId;


    public int getDelta() {
        return delta;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * Quotes the two string fields but not delta or animation. A null string prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "NavigationBackBean{" +
                "delta=" + delta +
                ", animation=" + animation +
                ", targetClass='" + targetClass + '\'' +
                ", targetId='" + targetId + '\'' +
                '}';
    }
}
