/*
 * Connects the wish-list form's views to WishActivity's fields and its two clickable views to
 * onViewClick, then undoes this in unbind. Each lookup goes through ButterKnife's Utils, which
 * fails at bind time if an id is missing or a view has the wrong type, so the layout must hold
 * every listed id. Both listeners are debounced, and both clickable views are kept in fields so
 * that unbind can detach them.
 */
package com.calmeno.trial.activity;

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

import com.calmeno.trial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WishActivity_ViewBinding implements Unbinder {
  private WishActivity target;

  private View viewTitleLeftIcon;

  private View viewRequestInquity;

  @UiThread
  public WishActivity_ViewBinding(WishActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishActivity_ViewBinding(final WishActivity target, View source) {
    this.target = target;

    View view;
    // The title icon is both a field and a click target, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClick'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", EditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etNicename = Utils.findRequiredViewAsType(source, R.id.et_nicename, "field 'etNicename'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The activity has no field for ll_request_inquity. The view is kept here only so unbind can
    // remove its listener, and its taps reach onViewClick, which calls submitRequest.
    view = Utils.findRequiredView(source, R.id.ll_request_inquity, "method 'onViewClick'");
    viewRequestInquity = view;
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
    WishActivity target = this.target;
    // Unbinding twice fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind; reading any of them
    // afterwards gives null.
    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.etName = null;
    target.etType = null;
    target.etLink = null;
    target.recycleView = null;
    target.etRemark = null;
    target.etNicename = null;
    target.etPhone = null;
    target.refreshLayout = null;
    target.tvAdd = null;

    // Listeners are removed through the views saved in this object, so no tap reaches the activity
    // after unbind.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewRequestInquity.setOnClickListener(null);
    viewRequestInquity = null;
  }
}
