/*
 * Mutable wrapper around a single public boolean, isload, which its only constructor sets.
 */
package com.calmeno.common.entity;

public class RepeatLoadBean {
    public RepeatLoadBean(boolean isload){
        this.isload =isload;
    }

    /**
     * The false initializer runs before the constructor body, so the constructor argument always
     * replaces it.
     */
    public boolean isload=false;
}
