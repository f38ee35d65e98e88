package com.calmeno.base.widget.timeselector.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class DisplayHelper {
    private final Context context;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
