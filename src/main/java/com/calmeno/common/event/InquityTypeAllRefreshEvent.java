/*
 * Carries refresh and more flags, a page number and keywords; the public type field is not set by
 * the constructor, so it stays 0 unless a caller assigns it.
 */
package com.calmeno.common.event;

public class InquityTypeAllRefreshEvent {
    public int type;
    public boolean isfresh;
    public boolean ismore;
    public int page;
    public String keywords;
    public InquityTypeAllRefreshEvent(boolean isfresh, boolean ismore, int page, String keywords) {
        this.isfresh = isfresh;
        this.ismore = ismore;
        this.page = page;
        this.keywords = keywords;
    }
}
