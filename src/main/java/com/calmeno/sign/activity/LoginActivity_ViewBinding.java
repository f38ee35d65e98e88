/*
 * Wires LoginActivity's fields and click handling to its layout views, in the form used by
 * ButterKnife's Unbinder. The constructor finds each required view under the source view and
 * assigns the activity's fields. It attaches one text watcher to the password field and points
 * eight click listeners at the single onViewClicked method, which tells the buttons apart by view
 * id. Each view and the watcher are kept so unbind can detach them and clear the activity's
 * references.
 */
package com.calmeno.sign.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

/**
 * Owns all listeners it installs; unbind must be called exactly once per instance.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View pswView;

  private TextWatcher pswTextWatcher;

  private View submitView;

  private View forgetPasswordView;

  private View qqView;

  private View weixinView;

  private View weiboView;

  private View agreementView;

  private View privacyView;

  private View loginMessageView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the lookup root, so each id below must be present in the login
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    target.clearPhone = Utils.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ClearEditText.class);
    // One lookup serves both the clearPsw field and the password text watcher.
    view = Utils.findRequiredView(source, R.id.clear_psw, "field 'clearPsw' and method 'onOldPwdTextChanged'");
    target.clearPsw = Utils.castView(view, R.id.clear_psw, "field 'clearPsw'", ClearEditText.class);
    pswView = view;
    // Only onTextChanged is forwarded to the activity; the before and after callbacks are left
    // empty on purpose.
    pswTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onOldPwdTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pswTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    // Every button below forwards to the same onViewClicked, so a new button only needs a branch
    // there on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox has no listener; the activity reads its checked state only when validating a
    // login.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // Forget-password and the views after it have no activity field; they are looked up only to
    // attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_denglu_xieyi, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_message, "method 'onViewClicked'");
    loginMessageView = view;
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
    LoginActivity target = this.target;
    // Calling unbind twice fails fast instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.clearPhone = null;
    target.clearPsw = null;
    target.tvSubmit = null;
    target.mCheckBox = null;

    ((TextView) pswView).removeTextChangedListener(pswTextWatcher);
    pswTextWatcher = null;
    pswView = null;
    // Each click listener is cleared before its view reference is nulled, for all eight click
    // views.
    submitView.setOnClickListener(null);
    submitView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    loginMessageView.setOnClickListener(null);
    loginMessageView = null;
  }
}
