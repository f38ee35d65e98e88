/*
 * Connects a score-publishing popup to the views inside a given root view. Each view field is
 * looked up and type-checked, and the cancel view is wired to the popup's back method. The
 * constructor must run first. unbind may then run exactly once: it nulls the fields and detaches
 * the click listener, and a second call throws.
 */
package com.calmeno.base.popupview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;
import com.calmeno.base.widget.RatingBar;

public class PublishScoreMessagePopupView_ViewBinding implements Unbinder {
    private PublishScoreMessagePopupView target;

    /**
     * Kept so that unbind can remove the click listener it set. The tv_cancel view has no matching
     * field on the target.
     */
    private View viewCancel;

    @UiThread
    public PublishScoreMessagePopupView_ViewBinding(PublishScoreMessagePopupView target) {
        // Uses the popup itself as the root view, so every id must be found inside the popup's own
        // view tree.
        this(target, target);
    }

    @UiThread
    public PublishScoreMessagePopupView_ViewBinding(final PublishScoreMessagePopupView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has the wrong class, so
        // a layout mismatch fails here and not at first use.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb, "field 'ratingBar'", RatingBar.class);
        target.tv_dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tv_dengji'", TextView.class);
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'back'");
        // The debouncing listener ignores clicks that arrive too quickly after an earlier click,
        // so a quick double tap calls back only once.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PublishScoreMessagePopupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the views are, so a repeated unbind hits the null check
        // above and throws.
        this.target = null;

        target.imgBack = null;
        target.toolbar = null;
        target.llSubmit = null;
        target.ratingBar = null;
        target.tv_dengji = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
