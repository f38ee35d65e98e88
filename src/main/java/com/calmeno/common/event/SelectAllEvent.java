/*
 * Carries one public int index, set by the constructor with no range check.
 */
package com.calmeno.common.event;

public class SelectAllEvent {
    public int index;

    public SelectAllEvent(int index) {
        this.index = index;
    }
}
