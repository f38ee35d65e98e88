/*
 * Mutable wrapper for one label string, exposed as a public field and through accessors.
 */
package com.calmeno.base.model;

/**
 * @desc 标签对象
 */

public class LabelHolder {

    public String label;

    public LabelHolder(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
