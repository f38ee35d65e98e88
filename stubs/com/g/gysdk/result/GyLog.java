// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): the SDK's error log.
package com.g.gysdk.result;

import android.util.Log;

class GyLog {
    static void e(Throwable t) {
        Log.e("GySdk", String.valueOf(t), t);
    }
}
