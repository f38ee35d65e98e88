/*
 * Holds one public flag with a getter and setter; setToActivity assigns without this. because its
 * parameter name differs from the field's.
 */
package com.calmeno.common.event;

public class InitEvent {
    public boolean isToActivity = false;

    public boolean isToActivity() {
        return isToActivity;
    }

    public void setToActivity(boolean toActivity) {
        isToActivity = toActivity;
    }

    public InitEvent(boolean isToActivity) {
        this.isToActivity = isToActivity;
    }
}
