/*
 * Carries an open flag, an index and an all flag; the two-argument constructor leaves isall at its
 * false default.
 */
package com.calmeno.common.event;

public class EditEvent {
    public boolean isopen=false;
    public int index=0;
    public boolean isall=false;

    public EditEvent(boolean isopen, int index) {
        this.isopen = isopen;
        this.index = index;

    }

    public EditEvent(boolean isopen, int index, boolean isall) {
        this.isopen = isopen;
        this.index = index;
        this.isall = isall;
    }
}
