/*
 * Lays out like a LinearLayout, but consumes only the bottom system-window inset. Both the legacy
 * fitSystemWindows path and the onApplyWindowInsets path zero the left, top and right insets
 * before passing them to the framework. As a result, the fitting padding appears only at the
 * bottom.
 */
package com.calmeno.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

/**
 * <p>功能描述：定义一个自定义的LineaLayout。子类也是从系统定义的view类继承</p>
 */

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //清除左、上、右的系统窗口边距，只保留底部
    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // API 19 is KitKat. Below it the insets pass through unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    //清除左、上、右的系统窗口边距，只保留底部
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            // replaceSystemWindowInsets returns a new object, so the result must be reassigned.
            // For example, insets (0, 63, 0, 126) become (0, 0, 0, 126).
            insets = insets.replaceSystemWindowInsets(0,0,0, insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        } else {
            return insets;
        }
    }
}
