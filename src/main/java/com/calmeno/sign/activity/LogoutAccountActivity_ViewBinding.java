/*
 * Binds LogoutAccountActivity's four view fields under a root view and connects two debounced
 * click listeners: the code label goes to onClickVerifyCode, and the submit button goes to
 * onClickSubimt. unbind clears the fields and detaches both listeners, and may be called only
 * once.
 */
package com.calmeno.sign.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;

public class LogoutAccountActivity_ViewBinding implements Unbinder {
  private LogoutAccountActivity target;

  /**
   * The clickable views are kept here so their listeners can be removed in unbind after the
   * target's fields are cleared.
   */
  private View tvVerifyPhoneView;

  private View btnSubmitView;

  /**
   * Looks up views from the window's decor view, so the layout must already be set when this runs.
   */
  @UiThread
  public LogoutAccountActivity_ViewBinding(LogoutAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutAccountActivity_ViewBinding(final LogoutAccountActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here with an exception naming the field in the
    // description string.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.clearVerifyPhone = Utils.findRequiredViewAsType(source, R.id.clear_verify_phone, "field 'clearVerifyPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify_phone, "field 'tvVerifyPhone' and method 'onClickVerifyCode'");
    target.tvVerifyPhone = Utils.castView(view, R.id.tv_verify_phone, "field 'tvVerifyPhone'", TextView.class);
    tvVerifyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVerifyCode(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubimt'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The submit handler takes no arguments, so the clicked view is not passed on.
        target.onClickSubimt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutAccountActivity target = this.target;
    // A second call throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExplain = null;
    target.clearVerifyPhone = null;
    target.tvVerifyPhone = null;
    target.btnSubmit = null;

    // Listeners are removed through this object's own references, since the target's fields were
    // just set to null.
    tvVerifyPhoneView.setOnClickListener(null);
    tvVerifyPhoneView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
