/*
 * Connects MineTopActivity to its layout. The constructor finds the scope grid, the time-limit
 * grid and the price label inside a root view, and gives the back and pay buttons click listeners
 * that call the activity's handlers. The one-argument constructor uses the window's decor view as
 * the root. unbind clears all of this and throws if it is called a second time.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MineTopActivity_ViewBinding implements Unbinder {

    private MineTopActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    private View leftIconView;
    private View payView;



    @UiThread
    public MineTopActivity_ViewBinding(MineTopActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MineTopActivity_ViewBinding(final MineTopActivity target, View source) {
        this.target = target;

        View view;

        // Each lookup throws if its id is missing from the layout or has the wrong view type, so a
        // layout mismatch fails when the views are bound.
        target.mRangeRecyclerview = Utils.findRequiredViewAsType(source,R.id.range_recyclerview,"field 'mRangeRecyclerview'", RecyclerView.class);
        target.mDurationRecyclerview = Utils.findRequiredViewAsType(source,R.id.duration_recyclerview,"field 'mDurationRecyclerview'", RecyclerView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source,R.id.tv_total_price,"field 'tv_total_price'", TextView.class);


        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftIconClick(p0);
            }
        });

        // Debounced like the back button, so a quick double tap opens only one payment
        // confirmation dialog.
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onSummit'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSummit(p0);
            }
        });

    }

    /**
     * target is set to null first, so a second call fails at the check above. Nulling the view
     * fields and removing the listeners releases the references between the views and the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineTopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRangeRecyclerview = null;
        target.mDurationRecyclerview = null;
        target.tv_total_price = null;

        leftIconView.setOnClickListener(null);
        leftIconView = null;
        payView.setOnClickListener(null);
        payView = null;


    }
}
