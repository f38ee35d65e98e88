package com.calmeno.base.utils;

/**
 * Tells a repeated tap within the interval from a new one.
 */
public class ClickGuard {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
