/*
 * Carries one text string, set at construction, in a public field.
 */
package com.calmeno.base.model;

/**
 * @description: 字符串对象
 */

public class StringHolder {

    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
