package com.calmeno.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

/**
 * 滚动超过一屏时显示“回到顶部”按钮，点击按钮滚回顶部
 */
public class GoTopScrollView extends NestedScrollView {
    private ImageView goTopView;
    private int screenHeight;

    public GoTopScrollView(Context context) {
        super(context);
    }

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImgeViewOnClickGoToFirst(ImageView imageView) {
        this.goTopView = imageView;
        imageView.setOnClickListener(v -> smoothScrollTo(0, 0));
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (goTopView != null && screenHeight > 0) {
            goTopView.setVisibility(t > screenHeight ? View.VISIBLE : View.GONE);
        }
    }
}
