/*
 * Carries one public success flag, set by the constructor.
 */
package com.calmeno.common.event;

public class PayEvent {
    public boolean issusccess;

    public PayEvent(boolean issusccess) {
        this.issusccess = issusccess;
    }
}
