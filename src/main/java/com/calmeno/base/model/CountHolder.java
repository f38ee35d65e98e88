/*
 * Mutable wrapper around one int count; the field is package-private, so other packages must use
 * the accessors.
 */
package com.calmeno.base.model;

/**
 * @desc : 点赞更新对象
 */

public class CountHolder {

    int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
