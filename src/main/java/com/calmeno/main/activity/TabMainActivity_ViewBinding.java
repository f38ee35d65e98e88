/*
 * Links TabMainActivity's four bound view fields to views found by id and clears them again on
 * unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type. The
 * single-argument constructor searches the activity window's decor view, and unbind may run only
 * once.
 */
package com.calmeno.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.calmeno.base.R;
import com.calmeno.base.widget.NoScrollViewPager;

/**
 * 描述： 布局View的绑定关系
 */

public class TabMainActivity_ViewBinding implements Unbinder {
    private TabMainActivity target;

    @UiThread
    public TabMainActivity_ViewBinding(TabMainActivity target) {
        // Uses the decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabMainActivity_ViewBinding(TabMainActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.bnveIconSelector = Utils.findRequiredViewAsType(source, R.id.bnveIconSelector, "field 'bnveIconSelector'", BottomNavigationViewEx.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TabMainActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.bnveIconSelector = null;
        target.ivDelete = null;
        target.llLocation = null;
    }
}
