/*
 * Describes a navigation request as a target id, a nested ParamsBean holding another id, and an
 * animation flag. Each value has a getter and setter.
 */
package com.calmeno.common.entity;

public class NavigationToRequestBean {

    private String id;
    private ParamsBean params;
    /**
     * Defaults to false when never set.
     */
    private boolean animation;

    public String getId() {
        return id;
    }

    public ParamsBean getParams() {
        return params;
    }

    public boolean isAnimation() {
        return animation;
    }

    public void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * params is printed through ParamsBean's inherited Object.toString, because ParamsBean does
     * not override it. The output therefore shows a class name and hash code, not the nested id.
     */
    @Override
    public String toString() {
        return "NavigationToRequestBean{" +
                "id='" + id + '\'' +
                ", params=" + params +
                ", animation=" + animation +
                '}';
    }

    /**
     * Static nested holder for a single id, separate from the outer id.
     */
    public static class ParamsBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
