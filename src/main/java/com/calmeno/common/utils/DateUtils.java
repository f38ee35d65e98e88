package com.calmeno.common.utils;

public class DateUtils {

    /**
     * Current time in seconds since the epoch, as the server's time fields hold it.
     */
    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    /**
     * Whole minutes from start to end, both in seconds since the epoch.
     */
    public static long minutesBetween(Integer start, Integer end) {
        return (end - start) / 60L;
    }
}
