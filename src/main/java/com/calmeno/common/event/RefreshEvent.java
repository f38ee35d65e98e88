/*
 * Carries refresh and more flags, a page number and a city string, all public and all set by the
 * only constructor.
 */
package com.calmeno.common.event;

public class RefreshEvent {
    public boolean isfresh;
    public boolean ismore;
    public int page;
    public String city;

    public RefreshEvent(boolean isfresh, boolean ismore, int page, String city) {
        this.isfresh = isfresh;
        this.ismore = ismore;
        this.page = page;
        this.city = city;
    }
}
