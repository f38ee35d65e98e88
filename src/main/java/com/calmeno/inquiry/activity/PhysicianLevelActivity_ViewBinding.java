/*
 * Binds the physician level screen's title text, list and refresh layout from a root view into its
 * activity. It wires the back icon to onViewClick through a debouncing listener. unbind nulls
 * those fields, detaches the listener and throws if it is called a second time.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhysicianLevelActivity_ViewBinding implements Unbinder {
    private PhysicianLevelActivity activity;
    private View titleLeftIconView;

    @UiThread
    public PhysicianLevelActivity_ViewBinding(PhysicianLevelActivity target) {
        // Searches the whole window, so it has to run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhysicianLevelActivity_ViewBinding(final PhysicianLevelActivity target, View source) {
        this.activity = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back icon has no field in the activity. It is looked up only to attach the listener
        // and is kept here so that unbind can remove it.
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
        titleLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling activity before other steps makes a repeated unbind throw.
        PhysicianLevelActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.titleText = null;
        target.recyclerview = null;
        target.refreshLayout = null;

        titleLeftIconView.setOnClickListener(null);
        titleLeftIconView = null;
    }
}
