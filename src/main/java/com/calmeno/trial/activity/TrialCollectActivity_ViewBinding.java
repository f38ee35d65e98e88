/*
 * Binds fifteen views of the favorites screen to TrialCollectActivity's fields. It attaches a
 * debouncing click listener to four of them: title_leftIcon, title_right_text, cb_check1 and
 * ll_delete. Each listener forwards to the single onViewClick, which branches on the view id. The
 * constructor finds every view in one root view, and unbind, which may run only once, nulls every
 * field and removes the four listeners.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.trial.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrialCollectActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null here means the bindings are already
     * cleared.
     */
    private TrialCollectActivity target;

    /**
     * One reference per clickable view, kept so unbind can remove exactly the listeners this class
     * added.
     */
    private View titleLeftIconView;
    private View titleRightTextView;
    private View cbCheckView;
    private View llDeleteView;

    @UiThread
    public TrialCollectActivity_ViewBinding(TrialCollectActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrialCollectActivity_ViewBinding(final TrialCollectActivity target, View source) {
        this.target = target;

        View view;
        // Throws if magic_indicator is absent or is not a MagicIndicator; the quoted text only
        // names the member in that error.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // A view that is both a field and a click source is found once, cast to the field's type,
        // stored and given the listener. A click then runs doClick, which calls
        // target.onViewClick(v).
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
        target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
        titleLeftIconView = view;
        // The listener debounces clicks before calling doClick, so a burst of taps does not reach
        // onViewClick each time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClick'");
        target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        titleRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
        target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        target.appbarlayoutMain = Utils.findRequiredViewAsType(source, R.id.appbarlayout_main, "field 'appbarlayoutMain'", AppBarLayout.class);
        // The field cb_check is filled from the id cb_check1; the names differ, and onViewClick
        // compares against the id.
        view = Utils.findRequiredView(source, R.id.cb_check1, "field 'cb_check' and method 'onViewClick'");
        target.cb_check = Utils.castView(view, R.id.cb_check1, "field 'cb_check'", ImageView.class);
        cbCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClick'");
        target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // rl_bottom gets no listener; the activity only changes its visibility.
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read, checked and cleared first, so a second call fails at the check instead
        // of nulling the fields again.
        TrialCollectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the views.
        target.magicIndicator = null;
        target.viewPager = null;
        target.titleLeftIcon = null;
        target.titleLeftText = null;
        target.titleLeftLl = null;
        target.titleText = null;
        target.titleRightText = null;
        target.titleRightIcon = null;
        target.titleRightLl = null;
        target.titleBar = null;
        target.titleLayout = null;
        target.appbarlayoutMain = null;
        target.cb_check = null;
        target.llDelete = null;
        target.rl_bottom = null;

        // Removing the listeners drops, from the views, the anonymous listeners that hold the
        // final target.
        titleLeftIconView.setOnClickListener(null);
        titleLeftIconView = null;
        titleRightTextView.setOnClickListener(null);
        titleRightTextView = null;
        cbCheckView.setOnClickListener(null);
        cbCheckView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
    }
}
