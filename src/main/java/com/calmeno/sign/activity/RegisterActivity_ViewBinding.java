/*
 * Binds RegisterActivity's annotated fields to the views in its layout and wires the click and
 * text listeners to its handler methods; unbind undoes all of it. The constructor looks up each
 * view by id from the source root, assigns it to the activity field, and keeps its own reference
 * to every view that received a listener. unbind nulls the activity fields first, then uses those
 * kept references to detach the listeners. unbind may run only once; a second call throws.
 */
package com.calmeno.sign.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.sign.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewRegisterPsw;

  private TextWatcher registerPswTextWatcher;

  private View viewRequestCode;

  private View viewDengluXieyi;

  private View viewYinsiXieyi;

  private View viewLoginSubmit;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", ClearEditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", ClearEditText.class);
    // The password field is looked up as a plain View first, so the same reference can carry the
    // watcher and later be cast back to TextView to remove it.
    view = Utils.findRequiredView(source, R.id.register_psw, "field 'register_psw' and method 'onOldPwdTextChanged'");
    target.register_psw = Utils.castView(view, R.id.register_psw, "field 'register_psw'", ClearEditText.class);
    viewRegisterPsw = view;
    // Only onTextChanged forwards to the activity; the before and after hooks are empty.
    registerPswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOldPwdTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(registerPswTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_request_code, "field 'tv_request_code' and method 'onRequestCodeClick'");
    target.tv_request_code = Utils.castView(view, R.id.tv_request_code, "field 'tv_request_code'", TextView.class);
    viewRequestCode = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the main
    // thread has handled it. This is in addition to the activity's own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRequestCodeClick(v);
      }
    });
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    target.registerAgree = Utils.findRequiredViewAsType(source, R.id.register_agree, "field 'registerAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_denglu_xieyi, "field 'tvDengluXieyi' and method 'onViewClicked'");
    target.tvDengluXieyi = Utils.castView(view, R.id.tv_denglu_xieyi, "field 'tvDengluXieyi'", TextView.class);
    viewDengluXieyi = view;
    // Both agreement links call the same onViewClicked handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi' and method 'onViewClicked'");
    target.tvYinsiXieyi = Utils.castView(view, R.id.tv_yinsi_xieyi, "field 'tvYinsiXieyi'", TextView.class);
    viewYinsiXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onSubmitClick'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", Button.class);
    viewLoginSubmit = view;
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
    RegisterActivity target = this.target;
    // Guards against a double unbind; target is cleared right after this check, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.navBack = null;
    target.register_phone = null;
    target.register_code = null;
    target.register_psw = null;
    target.tv_request_code = null;
    target.navTitle = null;
    target.registerAgree = null;
    target.tvDengluXieyi = null;
    target.tvYinsiXieyi = null;
    target.loginSubmit = null;

    ((TextView) viewRegisterPsw).removeTextChangedListener(registerPswTextWatcher);
    registerPswTextWatcher = null;
    viewRegisterPsw = null;
    viewRequestCode.setOnClickListener(null);
    viewRequestCode = null;
    viewDengluXieyi.setOnClickListener(null);
    viewDengluXieyi = null;
    viewYinsiXieyi.setOnClickListener(null);
    viewYinsiXieyi = null;
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
  }
}
