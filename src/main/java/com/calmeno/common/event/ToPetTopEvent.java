/*
 * Holds one public top flag, set by the constructor and also reachable through a getter and
 * setter.
 */
package com.calmeno.common.event;

public class ToPetTopEvent {
    public  boolean istop;

    public boolean isIstop() {
        return istop;
    }

    public void setIstop(boolean istop) {
        this.istop = istop;
    }

    public ToPetTopEvent(boolean istop) {
        this.istop = istop;
    }
}
