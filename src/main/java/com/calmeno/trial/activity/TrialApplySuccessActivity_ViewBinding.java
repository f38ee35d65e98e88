/*
 * Looks up five views of the apply-success screen inside a root view and stores them in the
 * activity's fields. It also wires two clickable views: tv_share calls onViewClick and tv_back
 * calls onBackView. The constructor does all of this at once, and unbind undoes it a single time
 * by clearing the fields and the listeners.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialApplySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards; a null here is how a second unbind call is detected.
     */
    private TrialApplySuccessActivity target;

    /**
     * The two click views are kept only so unbind can detach their listeners, because the activity
     * has no fields for them.
     */
    private View shareView;
    private View backView;

    @UiThread
    public TrialApplySuccessActivity_ViewBinding(TrialApplySuccessActivity target) {
        // Searches the window's decor view, so the whole activity layout is in scope.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrialApplySuccessActivity_ViewBinding(final TrialApplySuccessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.ll_no_user = Utils.findRequiredViewAsType(source, R.id.ll_no_user, "field 'll_no_user'", LinearLayout.class);
        target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
        // Only the listener is attached here; the view itself is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackView'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrialApplySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and then the listeners drops the references between the activity and
        // its views in both directions.
        target.recyclerView = null;
        target.ll_user = null;
        target.tv_count = null;
        target.ll_no_user = null;
        target.tv_detail = null;

        shareView.setOnClickListener(null);
        shareView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
