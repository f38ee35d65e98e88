package com.calmeno.common.utils;

public class TextLimitUtils {

    /**
     * The minimum text length given by a report item's number; 0 when it holds no number.
     */
    public static int minLength(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }
}
