/*
 * Connects PersonDataActivity's fields to views of the laid-out screen by id and sends their
 * clicks to onViewClicked. The two-argument constructor looks up each view under the given root
 * and assigns it to the activity's field. For the six clickable ids it also keeps the view so the
 * listener can be removed later. Utils lookups throw when an id is missing or the view has the
 * wrong type, so the layout and the fields must match. unbind clears every field and listener and
 * may run once only.
 */
package com.calmeno.mine.activity;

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

import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private  PersonDataActivity activity;

  /**
   * These six views are kept only so unbind can detach their click listeners.
   */
  private View titleLeftIconClick;
  private View headRlClick;
  private View accountSecurityRlClick;
  private View sexRlClick;
  private View feedbackRlClick;
  private View commitClick;

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity  activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }
  @Override
  @CallSuper public void unbind() {
    final  PersonDataActivity bindingbinder = activity;
    if (bindingbinder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a repeated call fails at the check above.
    activity = null;

    bindingbinder.titleLeftIcon = null;
    bindingbinder.titleLeftText = null;
    bindingbinder.titleLeftLl = null;
    bindingbinder.titleText = null;
    bindingbinder.titleRightText = null;
    bindingbinder.titleRightIcon = null;
    bindingbinder.titleRightLl = null;
    bindingbinder.titleBar = null;
    bindingbinder.ivHeader = null;
    bindingbinder.iconHeader = null;
    bindingbinder. headRl = null;
    bindingbinder.iconNickname = null;
    bindingbinder.accountSecurityRl = null;
    bindingbinder.iconSex = null;
    bindingbinder. sexRl = null;
    bindingbinder.iconCity = null;
    bindingbinder.feedbackRl = null;
    bindingbinder.tvName = null;
    bindingbinder.tvSex = null;
    bindingbinder.tvCity = null;
    bindingbinder. view = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    titleLeftIconClick.setOnClickListener(null);
    titleLeftIconClick = null;
    headRlClick.setOnClickListener(null);
    headRlClick = null;
    accountSecurityRlClick.setOnClickListener(null);
    accountSecurityRlClick = null;
    sexRlClick.setOnClickListener(null);
    sexRlClick = null;
    feedbackRlClick.setOnClickListener(null);
    feedbackRlClick = null;
    commitClick.setOnClickListener(null);
    commitClick = null;

  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity  activity,final View target) {
    this.activity=activity;
    View viewSource;

    // The description string goes into the exception message if the view is missing or of the
    // wrong type.
    viewSource = Utils.findRequiredView(target, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClicked'");
    activity. titleLeftIcon = Utils.castView(viewSource, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    titleLeftIconClick = viewSource;
    // DebouncingOnClickListener forwards to onViewClicked but ignores a repeat click that arrives
    // before it re-enables itself on the main thread.
    titleLeftIconClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
    activity. titleLeftText = Utils.findRequiredViewAsType(target, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    activity. titleLeftLl = Utils.findRequiredViewAsType(target, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    activity. titleText = Utils.findRequiredViewAsType(target, R.id.title_text, "field 'titleText'", TextView.class);
    activity. titleRightText = Utils.findRequiredViewAsType(target, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    activity. titleRightIcon = Utils.findRequiredViewAsType(target, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    activity. titleRightLl = Utils.findRequiredViewAsType(target, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    activity. titleBar = Utils.findRequiredViewAsType(target, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    activity. ivHeader = Utils.findRequiredViewAsType(target, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    activity. iconHeader = Utils.findRequiredViewAsType(target, R.id.icon_header, "field 'iconHeader'", ImageView.class);
    viewSource = Utils.findRequiredView(target, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    activity. headRl = Utils.castView(viewSource, R.id.head_rl, "field 'headRl'", RelativeLayout.class);
    headRlClick = viewSource;
    headRlClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
    activity. iconNickname = Utils.findRequiredViewAsType(target, R.id.icon_nickname, "field 'iconNickname'", ImageView.class);
    viewSource = Utils.findRequiredView(target, R.id.account_security_rl, "field 'accountSecurityRl' and method 'onViewClicked'");
    activity. accountSecurityRl = Utils.castView(viewSource, R.id.account_security_rl, "field 'accountSecurityRl'", RelativeLayout.class);
    accountSecurityRlClick = viewSource;
    accountSecurityRlClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
    activity. iconSex = Utils.findRequiredViewAsType(target, R.id.icon_sex, "field 'iconSex'", ImageView.class);
    viewSource = Utils.findRequiredView(target, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    activity. sexRl = Utils.castView(viewSource, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    sexRlClick = viewSource;
    sexRlClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
    activity. iconCity = Utils.findRequiredViewAsType(target, R.id.icon_city, "field 'iconCity'", ImageView.class);
    viewSource = Utils.findRequiredView(target, R.id.feedback_rl, "field 'feedbackRl' and method 'onViewClicked'");
    activity. feedbackRl = Utils.castView(viewSource, R.id.feedback_rl, "field 'feedbackRl'", RelativeLayout.class);
    feedbackRlClick = viewSource;
    feedbackRlClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
    activity. tvName = Utils.findRequiredViewAsType(target, R.id.tv_name, "field 'tvName'", TextView.class);
    activity. tvSex = Utils.findRequiredViewAsType(target, R.id.tv_sex, "field 'tvSex'", TextView.class);
    activity. tvCity = Utils.findRequiredViewAsType(target, R.id.tv_city, "field 'tvCity'", TextView.class);
    activity. view = Utils.findRequiredViewAsType(target, R.id.view, "field 'view'", RelativeLayout.class);

    // tv_commit has no field in the activity, only a click binding, so only the view is kept.
    commitClick= Utils.findRequiredView(target, R.id.tv_commit, "method 'onViewClicked'");
    commitClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0){
        activity.onViewClicked(p0);
      }
    });
  }
}
