// Stand-in for Getui common component gtc (com.getui.gtc, not served): the SDK's error log.
package com.getui.gtc.core.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "GTC";

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
