// Stand-in for MultiWaveHeader (not served): only the member this app calls.
package com.scwang.wave;

import android.content.res.Resources;

public class Util {
    public static int dp2px(float dpVal) {
        return (int) (0.5f + dpVal * Resources.getSystem().getDisplayMetrics().density);
    }
}
