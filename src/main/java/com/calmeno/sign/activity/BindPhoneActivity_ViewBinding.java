/*
 * Connects BindPhoneActivity to its layout. The constructor looks up each bound view, assigns it
 * to the activity's field, and attaches debouncing click listeners that call the activity's
 * handlers. unbind reverses all of that, and only one unbind is allowed per binding.
 */
package com.calmeno.sign.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View requestCodeView;

  private View submitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // has another type.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", ClearEditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", ClearEditText.class);
    target.register_psw = Utils.findRequiredViewAsType(source, R.id.register_psw, "field 'register_psw'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_request_code, "field 'tv_request_code' and method 'onRequestCodeClick'");
    target.tv_request_code = Utils.castView(view, R.id.tv_request_code, "field 'tv_request_code'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    requestCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestCodeClick(v);
      }
    });
    // bind_submit has a click handler but no field in the activity.
    view = Utils.findRequiredView(source, R.id.bind_submit, "method 'onSubmitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.register_phone = null;
    target.register_code = null;
    target.register_psw = null;
    target.tv_request_code = null;

    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
