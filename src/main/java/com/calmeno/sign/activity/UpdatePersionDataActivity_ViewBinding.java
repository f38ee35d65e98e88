/*
 * Binds the activity's layout views to its fields and sends clicks on seven views to onViewClicked
 * through ButterKnife. The two-argument constructor looks up each id under source and casts it to
 * the field type; for clickable ids it keeps the view in one of view2 to view8 so unbind can
 * remove its listener. unbind nulls every bound field and listener and may run only once per
 * binding.
 */
package com.calmeno.sign.activity;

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

import com.calmeno.sign.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdatePersionDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private UpdatePersionDataActivity target;

  /**
   * Clickable views, one per onViewClicked id, kept only so unbind can clear their listeners.
   */
  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  @UiThread
  public UpdatePersionDataActivity_ViewBinding(UpdatePersionDataActivity target) {
    // Binds against the whole window, so every id must exist under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePersionDataActivity_ViewBinding(final UpdatePersionDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is absent, so the layout
    // and these bindings must stay in step.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClicked'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    view2 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // applies its own checkDoubleClick as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_text, "field 'titleRightText' and method 'onViewClicked'");
    target.titleRightText = Utils.castView(view, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.iconHeader = Utils.findRequiredViewAsType(source, R.id.icon_header, "field 'iconHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    target.headRl = Utils.castView(view, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconNickname = Utils.findRequiredViewAsType(source, R.id.icon_nickname, "field 'iconNickname'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.account_security_rl, "field 'accountSecurityRl' and method 'onViewClicked'");
    target.accountSecurityRl = Utils.castView(view, R.id.account_security_rl, "field 'accountSecurityRl'", RelativeLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconSex = Utils.findRequiredViewAsType(source, R.id.icon_sex, "field 'iconSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iconCity = Utils.findRequiredViewAsType(source, R.id.icon_city, "field 'iconCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feedback_rl, "field 'feedbackRl' and method 'onViewClicked'");
    target.feedbackRl = Utils.castView(view, R.id.feedback_rl, "field 'feedbackRl'", RelativeLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", RelativeLayout.class);
    // tv_commit has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePersionDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.ivHeader = null;
    target.iconHeader = null;
    target.headRl = null;
    target.iconNickname = null;
    target.accountSecurityRl = null;
    target.iconSex = null;
    target.sexRl = null;
    target.iconCity = null;
    target.feedbackRl = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvCity = null;
    target.view = null;

    // Removing each listener drops the anonymous class's hold on target.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
