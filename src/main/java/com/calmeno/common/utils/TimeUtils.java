package com.calmeno.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String DAY_START = "08:00";
    private static final String DAY_END = "22:00";

    /**
     * Whether the current local time of day lies within the working hours DAY_START to DAY_END.
     */
    public static boolean isDaytime() throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date now = format.parse(format.format(new Date()));
        return !now.before(format.parse(DAY_START)) && now.before(format.parse(DAY_END));
    }
}
