/*
 * Holds one public top flag, set by the constructor and also reachable through a getter and
 * setter.
 */
package com.calmeno.common.event;

public class ToTopEvent {
    public  boolean istop;

    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public ToTopEvent(boolean istop) {
        this.istop = istop;
    }
}
