package com.calmeno.base.debug;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the text that LogHelper prints.
 */
public class LogFormatter {

    public static String join(String... lines) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(LogPrinter.LINE_SEPARATOR);
            }
            builder.append(lines[i]);
        }
        return builder.toString();
    }

    public static String throwableToString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }

    public static String toMessage(String msg) {
        return msg == null ? "null" : msg;
    }

    public static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static String toFormattedMessage(String msg) {
        if (msg == null) {
            return "null";
        }
        String text = msg.trim();
        try {
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            return msg;
        }
        return msg;
    }
}
