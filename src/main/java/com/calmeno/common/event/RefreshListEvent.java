/*
 * Carries one public flag, isfresh, set by the constructor.
 */
package com.calmeno.common.event;

public class RefreshListEvent {
    public boolean isfresh;

    public RefreshListEvent(boolean isfresh) {
        this.isfresh = isfresh;
    }
}
