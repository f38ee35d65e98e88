/*
 * Carries refresh and more flags and a page number; the public type field is not set by the
 * constructor and stays 0 unless assigned.
 */
package com.calmeno.common.event;

public class InquityTypeRefreshEvent {
    public int type;
    public boolean isfresh;
    public boolean ismore;
    public int page;
    public InquityTypeRefreshEvent(boolean isfresh, boolean ismore, int page) {
        this.isfresh = isfresh;
        this.ismore = ismore;
        this.page = page;
    }
}
