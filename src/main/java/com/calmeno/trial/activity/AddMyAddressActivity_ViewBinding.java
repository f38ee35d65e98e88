/*
 * Binds the address-entry screen's views into the activity's fields and sends clicks on four of
 * its views to the activity's single onViewClicked handler; unbind undoes both. The constructor
 * looks up each view by id under a root view, casts it to the field's declared type and stores it
 * on the target. The four clickable views are also kept in this class's own fields so that unbind
 * can detach their listeners. unbind can run only once, because a second call finds the target
 * already cleared and throws.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.calmeno.trial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddMyAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets this to null, and that is how a
   * repeated unbind is detected.
   */
  private AddMyAddressActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same view is also stored in the
   * activity's titleLeftIcon field.
   */
  private View titleLeftIconView;

  private View tvAreaView;

  private View ivPhoneListView;

  private View llRequestInquityView;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * activity's inflated content when this runs.
   */
  @UiThread
  public AddMyAddressActivity_ViewBinding(AddMyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyAddressActivity_ViewBinding(final AddMyAddressActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same instance that the field holds.
    View view;
    // findRequiredView throws, with this description in its message, when the id is absent,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "field 'titleLeftIcon' and method 'onViewClicked'");
    target.titleLeftIcon = Utils.castView(view, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
    titleLeftIconView = view;
    // Every click source here goes to one handler, which must tell them apart by the passed view's
    // id. The debouncing listener suppresses rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
    target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
    target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
    target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.swichAddress = Utils.findRequiredViewAsType(source, R.id.swich_address, "field 'swichAddress'", SuperTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone_list, "field 'iv_phone_list' and method 'onViewClicked'");
    target.iv_phone_list = Utils.castView(view, R.id.iv_phone_list, "field 'iv_phone_list'", ImageView.class);
    ivPhoneListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", FrameLayout.class);
    // ll_request_inquity has no field on the activity; it is looked up only to route its clicks,
    // so in unbind it appears only among the listener views.
    view = Utils.findRequiredView(source, R.id.ll_request_inquity, "method 'onViewClicked'");
    llRequestInquityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyAddressActivity target = this.target;
    // Guards against a second unbind; after the next line this binding holds no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIcon = null;
    target.titleLeftText = null;
    target.titleLeftLl = null;
    target.titleText = null;
    target.titleRightText = null;
    target.titleRightIcon = null;
    target.titleRightLl = null;
    target.titleBar = null;
    target.ivStart = null;
    target.etName = null;
    target.etPhone = null;
    target.tvArea = null;
    target.etRemark = null;
    target.swichAddress = null;
    target.refreshLayout = null;
    target.tvAdd = null;
    target.iv_phone_list = null;
    target.view = null;

    // Listeners are removed before the references are dropped, so a click that arrives after
    // unbind no longer reaches the activity.
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    ivPhoneListView.setOnClickListener(null);
    ivPhoneListView = null;
    llRequestInquityView.setOnClickListener(null);
    llRequestInquityView = null;
  }
}
