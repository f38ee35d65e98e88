package com.calmeno.base.utils;

import android.content.Context;
import android.os.Build;

public class HardwareUtil {

    /**
     * Maker, model and Android version of the device, with the app's version.
     */
    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ") app " + DensityUtils.getVersionName(context);
    }
}
