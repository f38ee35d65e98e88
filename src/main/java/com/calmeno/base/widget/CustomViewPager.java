/*
 * A ViewPager that declines touch moves that travel more vertically than horizontally from the
 * touch-down point.
 */
package com.calmeno.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * <p>功能描述：自定义ViewPager，竖直滑动距离大于水平滑动距离时不消费ACTION_MOVE事件</p>
 */
public class CustomViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is stored so that each later move is compared against the total
                // distance from it.
                mDownY = ev.getY();
                mDownX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, from a down at (100, 100), a move to (110, 140) gives 40 − 10 = 30
                // > 0, so the pager does not handle it. Equal distances still go to the pager.
                if (Math.abs(ev.getY() - mDownY) - Math.abs(ev.getX() - mDownX) > 0) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
