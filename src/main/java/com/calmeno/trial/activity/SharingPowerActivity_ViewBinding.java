/*
 * ButterKnife-style binder for SharingPowerActivity. The constructor finds each required view
 * under the root, stores the list, bulletin, share and right-text views in the activity and wraps
 * the clickable ones in debouncing listeners that forward to onViewClick. unbind clears those
 * fields and detaches all four listeners, and fails if it is called twice.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class SharingPowerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private SharingPowerActivity target;

    /**
     * Kept so unbind can remove each click listener; the left title icon is held only here, with
     * no field in the activity.
     */
    private View viewBulletin;
    private View viewShare;
    private View viewRightText;
    private View viewLeftIcon;
    @UiThread

    public SharingPowerActivity_ViewBinding(SharingPowerActivity target) {
        // The decor view is the lookup root, so the activity's layout must be inflated before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SharingPowerActivity_ViewBinding(final SharingPowerActivity target, View source) {
        this.target = target;

        View view;
        // The list view is only stored; it gets no click listener.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // A missing view throws, with the field and method names in the message.
        view = Utils.findRequiredView(source, R.id.tv_bulletin, "field 'tv_bulletin' and method 'onViewClick'");
        target.tv_bulletin = Utils.castView(view, R.id.tv_bulletin, "field 'tv_bulletin'", TextView.class);
        viewBulletin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClick'");
        target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_text, "field 'title_right_text' and method 'onViewClick'");
        target.title_right_text = Utils.castView(view, R.id.title_right_text, "field 'title_right_text'", TextView.class);
        viewRightText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The back icon is only clicked, so it is looked up without a cast or field.
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
        viewLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SharingPowerActivity target = this.target;
        // A second unbind throws here before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tv_bulletin = null;
        target.tv_share = null;
        target.title_right_text = null;

        // Detaching listeners drops the views' references to the activity once bindings are
        // cleared.
        viewBulletin.setOnClickListener(null);
        viewBulletin = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewLeftIcon.setOnClickListener(null);
        viewLeftIcon = null;
    }
}
