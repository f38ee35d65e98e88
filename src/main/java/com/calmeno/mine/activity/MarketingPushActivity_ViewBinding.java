/*
 * Wires MarketingPushActivity's back icon to onLeftIconClick through a debouncing listener and
 * removes it in unbind; no activity fields are filled, since the activity binds only the click
 * method.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MarketingPushActivity_ViewBinding implements Unbinder {
    private MarketingPushActivity target;

    private View viewTitleLeftIcon;

    @UiThread
    public MarketingPushActivity_ViewBinding(MarketingPushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingPushActivity_ViewBinding(final MarketingPushActivity target, View source) {
        this.target = target;

        // The error message names only the method, because no field is bound to this view.
        View view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        viewTitleLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftIconClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketingPushActivity target = this.target;
        // Calling unbind twice throws, as target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        viewTitleLeftIcon.setOnClickListener(null);
        viewTitleLeftIcon = null;
    }
}
