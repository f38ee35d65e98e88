/*
 * Connects InquiryPayActivity's views to its fields and handlers: it looks up each view by id
 * under the source view, stores the two check boxes in the activity, and routes checked-change and
 * click events to the activity's methods. Each view with a listener is kept in a field so unbind
 * can detach it later. unbind may run once; it clears the activity's view fields and every
 * listener set here.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;

public class InquiryPayActivity_ViewBinding implements Unbinder {
  private InquiryPayActivity target;

  private View cbAlipayView;

  private View cbWechatView;

  private View btnPayView;

  private View imgBackView;

  @UiThread
  public InquiryPayActivity_ViewBinding(InquiryPayActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryPayActivity_ViewBinding(final InquiryPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description to name the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay' and method 'onAlipayCheckedChanged'");
    target.cb_alipay = Utils.castView(view, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
    cbAlipayView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onAlipayCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat' and method 'onWechatCheckedChanged'");
    target.cb_wechat = Utils.castView(view, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    cbWechatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onWechatCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
    btnPayView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap on pay
    // does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryPayActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_alipay = null;
    target.cb_wechat = null;

    ((CompoundButton) cbAlipayView).setOnCheckedChangeListener(null);
    cbAlipayView = null;
    ((CompoundButton) cbWechatView).setOnCheckedChangeListener(null);
    cbWechatView = null;
    // Listeners are removed before the references are dropped so the views stop holding the
    // activity through the anonymous listeners.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
