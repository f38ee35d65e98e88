/*
 * Carries one public int index, set by the constructor with no range check.
 */
package com.calmeno.common.event;

public class DeleteEvent {
    public  int index;

    public DeleteEvent(int index) {
        this.index=index;
    }
}
