/*
 * Connects RemindAddActivity's fields and click handlers to its views. The constructor looks up
 * each required id under source, casts the view into the matching activity field, and installs
 * DebouncingOnClickListener instances that forward to onViewClick or onLeftIconClick. Views that
 * receive a listener are also kept in this object's fields so unbind can detach them. unbind nulls
 * the activity fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

@SuppressWarnings("ALL")
public class RemindAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RemindAddActivity target;

    private View viewEtType;
    private View viewEtInterval;
    private View viewEtDate;
    private View viewEtTime;
    private View viewTitleLeftIcon;
    private View viewBtnAddRemind;
    private View viewTitleRightText;

    @UiThread
    public RemindAddActivity_ViewBinding(RemindAddActivity target) {
        // Uses the window's decor view as the root, so the ids may be anywhere in the window,
        // including the title bar ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RemindAddActivity_ViewBinding(final RemindAddActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception whose message includes the description string
        // when the id is absent.
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
        // et_type is both a field and a click source, so lookup and cast are split to keep the
        // View reference for the listener.
        view = Utils.findRequiredView(source, R.id.et_type, "field 'et_type' and method 'onViewClick'");
        target.et_type = Utils.castView(view, R.id.et_type, "field 'et_type'", EditText.class);
        viewEtType = view;
        // The debouncing listener forwards to the activity's single dispatcher, which tells the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        // These views get no listener, so only the activity field is set.
        target.rl_custom = Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'rl_custom'", RelativeLayout.class);
        target.line_custom = Utils.findRequiredViewAsType(source, R.id.line_custom, "field 'line_custom'", LinearLayout.class);
        target.rl_interval = Utils.findRequiredViewAsType(source, R.id.rl_interval, "field 'rl_interval'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_interval, "field 'et_interval' and method 'onViewClick'");
        target.et_interval = Utils.castView(view, R.id.et_interval, "field 'et_interval'", EditText.class);
        viewEtInterval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_date, "field 'et_date' and method 'onViewClick'");
        target.et_date = Utils.castView(view, R.id.et_date, "field 'et_date'", EditText.class);
        viewEtDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.et_time, "field 'et_time' and method 'onViewClick'");
        target.et_time = Utils.castView(view, R.id.et_time, "field 'et_time'", EditText.class);
        viewEtTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        target.et_custom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'et_custom'", EditText.class);

        // title_leftIcon, btn_add_remind and title_right_text are bound only as click sources,
        // with no activity field.
        viewTitleLeftIcon = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        viewTitleLeftIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftIconClick(v);
            }
        });

        viewBtnAddRemind = Utils.findRequiredView(source, R.id.btn_add_remind, "method 'onViewClick'");
        viewBtnAddRemind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        viewTitleRightText = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClick'");
        viewTitleRightText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any other work, so a second call reaches the throw instead of
        // clearing twice.
        RemindAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_type = null;
        target.et_type = null;
        target.rl_custom = null;
        target.line_custom = null;
        target.rl_interval = null;
        target.et_interval = null;
        target.et_date = null;
        target.et_time = null;
        target.et_custom = null;

        // Removing each listener drops the anonymous class that refers to the activity.
        viewEtType.setOnClickListener(null);
        viewEtType = null;
        viewEtInterval.setOnClickListener(null);
        viewEtInterval = null;
        viewEtDate.setOnClickListener(null);
        viewEtDate = null;
        viewEtTime.setOnClickListener(null);
        viewEtTime = null;
        viewTitleLeftIcon.setOnClickListener(null);
        viewTitleLeftIcon = null;
        viewBtnAddRemind.setOnClickListener(null);
        viewBtnAddRemind = null;
        viewTitleRightText.setOnClickListener(null);
        viewTitleRightText = null;
    }
}
