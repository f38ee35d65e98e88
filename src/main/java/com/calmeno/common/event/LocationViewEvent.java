/*
 * Holds one public visibility flag, set by the constructor and also reachable through a getter and
 * setter.
 */
package com.calmeno.common.event;

public class LocationViewEvent {
    public  boolean isvisible;

    public boolean isIsvisible() {
        return isvisible;
    }

    public void setIsvisible(boolean isvisible) {
        this.isvisible = isvisible;
    }

    public LocationViewEvent(boolean isvisible) {
        this.isvisible = isvisible;
    }
}
