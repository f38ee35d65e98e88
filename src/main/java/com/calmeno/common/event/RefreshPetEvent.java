/*
 * Carries refresh and more flags plus a page number, each public and set by the only constructor.
 */
package com.calmeno.common.event;

public class RefreshPetEvent {
    public boolean isfresh;
    public boolean ismore;
    public int page;

    public RefreshPetEvent(boolean isfresh, boolean ismore, int page) {
        this.isfresh = isfresh;
        this.ismore = ismore;
        this.page = page;
    }

}
