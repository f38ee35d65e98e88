/*
 * Holds one package-private visibility flag with a getter and setter; the constructor overwrites
 * its false default.
 */
package com.calmeno.common.event;

public class ForceUpdateEvent {
    boolean isvisible=false;

    public boolean isIsvisible() {
        return isvisible;
    }

    public void setIsvisible(boolean isvisible) {
        this.isvisible = isvisible;
    }

    public ForceUpdateEvent(boolean isvisible) {
        this.isvisible = isvisible;
    }
}
