/*
 * Binds FeedbackActivity's views by id from its window or a given root, wires two click handlers,
 * and clears them all in unbind. The constructor looks up each view with findRequiredView or
 * findRequiredViewAsType, whose message names the field and method, so a missing or wrongly typed
 * view fails during binding. The back icon calls onLeftIconClick and the confirm button calls
 * onSubmit through DebouncingOnClickListener; both views are kept in fields so unbind can remove
 * their listeners.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a non-null value means the bindings are live.
     */
    private FeedbackActivity target;

    private View viewTitleLeftIcon;

    private View viewConfirmBtn;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so every bound id must be in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.et_contract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'et_contract'", EditText.class);
        // Found as a plain View first because the same view both fills a field and gets a
        // listener.
        View view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onLeftIconClick'");
        target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
        viewTitleLeftIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftIconClick(v);
            }
        });
        target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
        target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.problemDescriptionText = Utils.findRequiredViewAsType(source, R.id.problem_description_text, "field 'problemDescriptionText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onSubmit'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        viewConfirmBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
        target.problemTitle = Utils.findRequiredViewAsType(source, R.id.problem_title, "field 'problemTitle'", TextView.class);
        target.rvProblem = Utils.findRequiredViewAsType(source, R.id.rv_problem, "field 'rvProblem'", RecyclerView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
        target.tv_current_count = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tv_current_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind finds target null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // These nulls match each assignment made in the constructor, including tv_current_count.
        target.mRecyclerView = null;
        target.et_content = null;
        target.et_contract = null;
        target.titleLeftIcon = null;
        target.titleLeftText = null;
        target.titleLeftLl = null;
        target.titleText = null;
        target.titleRightText = null;
        target.titleRightIcon = null;
        target.titleRightLl = null;
        target.titleBar = null;
        target.problemDescriptionText = null;
        target.confirmBtn = null;
        target.problemTitle = null;
        target.rvProblem = null;
        target.recycleView = null;
        target.tv_current_count = null;

        // Listeners are removed so the views stop holding the activity through the handlers.
        viewTitleLeftIcon.setOnClickListener(null);
        viewTitleLeftIcon = null;
        viewConfirmBtn.setOnClickListener(null);
        viewConfirmBtn = null;
    }
}
