package com.calmeno.base.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Animates the view's height up to shownHeight (show) or down to hiddenHeight.
     */
    public static void animateViewHeight(final View view, boolean show, int shownHeight, int hiddenHeight) {
        int from = view.getHeight();
        int to = show ? shownHeight : hiddenHeight;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
