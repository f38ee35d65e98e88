/*
 * Binds only the left title icon of ServiceHelperActivity, forwarding debounced clicks to
 * onLeftIconClick. The view is kept so unbind can remove its listener. unbind clears target first,
 * so a second call throws IllegalStateException.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class ServiceHelperActivity_ViewBinding implements Unbinder {
    private ServiceHelperActivity target;

    private View viewTitleLeftIcon;

    @UiThread
    public ServiceHelperActivity_ViewBinding(ServiceHelperActivity target) {
        // Searches from the decor view, so the title bar icon is found even though it may lie
        // outside the activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceHelperActivity_ViewBinding(final ServiceHelperActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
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
        ServiceHelperActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Dropping the listener releases its reference to the activity.
        viewTitleLeftIcon.setOnClickListener(null);
        viewTitleLeftIcon = null;
    }
}
