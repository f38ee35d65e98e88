// Stand-in for GSYVideoPlayer's OrientationUtils (not served): the app only reads and releases a
// reference it never creates. The stand-in player has no full screen, so it is always portrait.
package com.shuyu.gsyvideoplayer.utils;

import android.content.pm.ActivityInfo;

public class OrientationUtils {
    public int getScreenType() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void releaseListener() {
    }
}
