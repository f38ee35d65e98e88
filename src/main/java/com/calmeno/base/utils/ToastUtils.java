package com.calmeno.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calmeno.base.base.BaseApplication;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
