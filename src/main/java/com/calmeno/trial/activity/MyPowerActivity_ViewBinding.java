/*
 * Assigns MyPowerActivity's view fields from views looked up by id under a root view, and sends
 * clicks on the left icon, the right title text and the share row to onViewClick. Every lookup is
 * required: a missing id or a wrong view type throws while the constructor runs, before any later
 * field is assigned. unbind reverses all of it and can run only once.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.TextProgressBar;
import com.calmeno.trial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the target and the three clickable views so unbind can clear fields and detach listeners
 * later.
 */
public class MyPowerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws IllegalStateException.
   */
  private MyPowerActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View leftIconView;

  private View rightTextView;

  private View shareView;

  @UiThread
  public MyPowerActivity_ViewBinding(MyPowerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPowerActivity_ViewBinding(final MyPowerActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the view is absent, naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
    // castView checks that the view found is an ImageView before it is assigned to the field.
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener filters clicks arriving in quick succession, then calls doClick.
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
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.progesssValue = Utils.findRequiredViewAsType(source, R.id.progesss_value1, "field 'progesssValue'", TextView.class);
    target.tv_last = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tv_last'", TextView.class);
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss1, "field 'progesss'", ProgressBar.class);
    target.full = Utils.findRequiredViewAsType(source, R.id.full, "field 'full'", LinearLayout.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.textProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar1, "field 'textProgressBar'", TextProgressBar.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Stored as a plain View, so no type cast is needed.
    target.dividingLine = Utils.findRequiredView(source, R.id.dividing_line, "field 'dividingLine'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    // The share row is both a field and a click source, like the two title views.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated call fails fast instead of unbinding twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds these views.
    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.progesssValue = null;
    target.tv_last = null;
    target.progesss = null;
    target.full = null;
    target.tv_detail = null;
    target.recyclerView = null;
    target.textProgressBar = null;
    target.tvAdd = null;
    target.rlTitle = null;
    target.dividingLine = null;
    target.refreshLayout = null;
    target.tv_share = null;
    target.ll_share = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views stop
    // referring to the activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
