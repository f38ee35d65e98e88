/*
 * Holds one public flag; the no-argument constructor leaves it at its false default.
 */
package com.calmeno.common.event;

public class RefreshInfoEvent {
    public boolean isrefresh=false;

    public RefreshInfoEvent(boolean isrefresh) {
        this.isrefresh = isrefresh;
    }

    public RefreshInfoEvent() {
    }
}
