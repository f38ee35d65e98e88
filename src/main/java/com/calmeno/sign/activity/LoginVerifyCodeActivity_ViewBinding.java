/*
 * Binds LoginVerifyCodeActivity's annotated fields to views found under a root view, routes eight
 * clicks to onViewClicked and code-field text changes to onOldPwdTextChanged. The constructor
 * assigns the target's fields and attaches listeners. It keeps its own references to each
 * listened-to view so unbind can detach every listener after the target's fields are cleared.
 * unbind may run once; a second call throws.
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
 * Holds the activity only until unbind; afterwards it keeps no reference to it.
 */
public class LoginVerifyCodeActivity_ViewBinding implements Unbinder {
  private LoginVerifyCodeActivity target;

  /**
   * The code field is kept together with its watcher, because removing a TextWatcher needs the
   * same instance that was added.
   */
  private View editVerifyCodeView;

  private TextWatcher editVerifyCodeTextWatcher;

  private View tvVerifyCodeView;

  private View tvSubmitView;

  private View tvQqView;

  private View tvWeixinView;

  private View tvWeiboView;

  private View tvDengluXieyiView;

  private View tvYinsiXieyiView;

  private View tvLoginPasswordView;

  /**
   * Uses the window's decor view as the root, so every id must be somewhere in the activity's
   * current layout.
   */
  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(LoginVerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyCodeActivity_ViewBinding(final LoginVerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is absent or has the wrong type.
    // The quoted description names the field or method in that error.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_verify_code, "field 'edit_verify_code' and method 'onOldPwdTextChanged'");
    target.edit_verify_code = Utils.castView(view, R.id.edit_verify_code, "field 'edit_verify_code'", ClearEditText.class);
    editVerifyCodeView = view;
    // Only onTextChanged is forwarded; the before and after callbacks are left empty.
    editVerifyCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(editVerifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onViewClicked'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    tvVerifyCodeView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps are filtered before
    // onViewClicked and its own double-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox has no listener; the activity reads its state only when login is submitted.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // Views bound only for a method are kept in fields here and never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "method 'onViewClicked'");
    tvWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    tvWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_denglu_xieyi, "method 'onViewClicked'");
    tvDengluXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_xieyi, "method 'onViewClicked'");
    tvYinsiXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_password, "method 'onViewClicked'");
    tvLoginPasswordView = view;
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
    LoginVerifyCodeActivity target = this.target;
    // Guards against a second unbind, since the views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are detached. Detaching uses this object's own view
    // references, not the target's cleared fields.
    target.navBack = null;
    target.editPhone = null;
    target.edit_verify_code = null;
    target.tv_verify_code = null;
    target.mCheckBox = null;

    ((TextView) editVerifyCodeView).removeTextChangedListener(editVerifyCodeTextWatcher);
    editVerifyCodeTextWatcher = null;
    editVerifyCodeView = null;
    tvVerifyCodeView.setOnClickListener(null);
    tvVerifyCodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvWeiboView.setOnClickListener(null);
    tvWeiboView = null;
    tvDengluXieyiView.setOnClickListener(null);
    tvDengluXieyiView = null;
    tvYinsiXieyiView.setOnClickListener(null);
    tvYinsiXieyiView = null;
    tvLoginPasswordView.setOnClickListener(null);
    tvLoginPasswordView = null;
  }
}
