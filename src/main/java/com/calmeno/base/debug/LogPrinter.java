/*
 * Writes messages to the Android log in pieces of at most MAX_CHUNK_LENGTH characters, and works
 * out the line separator once when the class loads.
 */
package com.calmeno.base.debug;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

public class LogPrinter {
    static final  int    MAX_CHUNK_LENGTH = 3500;
    /**
     * Stays "\n" if the API level is below KitKat or the lookup throws.
     */
    public static String LINE_SEPARATOR = lineSeparator();
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String lineSeparator() {
        String line = "\n";
        try {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                line = System.lineSeparator();
            }
        } catch (Exception e) {
            // Do nothing
        }
        return line;
    }
    private static void println(int level, String loggingTag, String message) {
        Log.println(level, loggingTag, message);
    }
    // Log.println truncates long messages, so they are printed in pieces
    public static void printChunked(int level, String loggingTag, final String message) {
        // message must not be null, or length() throws.
        final int length = message.length();

        if (length <= MAX_CHUNK_LENGTH) {
            println(level, loggingTag, message);
            return;
        }

        int count = 0;
        int limit = MAX_CHUNK_LENGTH;

        while (count < length) {
            // For an 8000-character message the pieces are [0,3500), [3500,7000) and [7000,8000);
            // limit is capped at length, so the last substring never runs past the end. The cuts
            // fall at character counts, not at line breaks.
            final String chunk = message.substring(count, limit);
            println(level, loggingTag, chunk);
            count = limit;
            limit = Math.min(limit + MAX_CHUNK_LENGTH, length);
        }
    }

}
