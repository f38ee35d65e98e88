/*
 * Binds MutualPetActivity's pager, indicator and search box, and routes the title bar's left icon
 * to onLeftIconClick; unbind clears those fields and the click listener.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MutualPetActivity_ViewBinding implements Unbinder {
    private MutualPetActivity target;

    private View leftIconView;

    @UiThread
    public MutualPetActivity_ViewBinding(MutualPetActivity target) {
        // The decor view root makes the lookups span the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MutualPetActivity_ViewBinding(final MutualPetActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of another class.
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        leftIconView = view;
        // The debouncing listener ignores repeat taps until its posted re-enable runs, so a burst
        // of taps calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLeftIconClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MutualPetActivity target = this.target;
        // Throws on a second unbind, because the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_pager = null;
        target.magic_indicator = null;
        target.mSearchEt = null;

        // Detaching keeps the icon from calling into the activity after unbinding.
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
