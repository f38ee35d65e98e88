/*
 * Carries one public int index, set by the constructor with no range check.
 */
package com.calmeno.common.event;

public class RefreshOrderEvent {
    public int index;

    public RefreshOrderEvent(int index) {
        this.index = index;
    }
}
