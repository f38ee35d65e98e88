/*
 * Wires FindPasswordActivity's fields and callbacks to its layout views, in the form used by
 * ButterKnife's Unbinder. The constructor looks up each required view from the source view,
 * assigns the activity's fields and attaches click listeners and text watchers that forward to the
 * activity's annotated methods. Views and watchers that need detaching are kept in fields, so
 * unbind can remove the listeners and clear all references.
 */
package com.calmeno.sign.activity;

import android.text.Editable;
import android.text.TextWatcher;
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

/**
 * Owns the listeners it installs; unbind must run at most once per instance.
 */
public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View requestCodeView;

  private View oldPwdView;

  private TextWatcher oldPwdTextWatcher;

  private View newPwdView;

  private TextWatcher newPwdTextWatcher;

  private View nextView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", ClearEditText.class);
    target.register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'register_code'", ClearEditText.class);
    // A single lookup serves both the field and the click method, so the same view object gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_request_code, "field 'tv_request_code' and method 'onRequestCodeClick'");
    target.tv_request_code = Utils.castView(view, R.id.tv_request_code, "field 'tv_request_code'", TextView.class);
    requestCodeView = view;
    // Clicks are forwarded through ButterKnife's debouncing listener, in addition to the
    // activity's own ClickGuard check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestCodeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_psw1, "field 'clear_psw1' and method 'onOldPwdTextChanged'");
    target.clear_psw1 = Utils.castView(view, R.id.clear_psw1, "field 'clear_psw1'", ClearEditText.class);
    oldPwdView = view;
    // Only onTextChanged is forwarded, and it passes the change start, the removed count and the
    // added count unchanged. The other two callbacks are left empty on purpose.
    oldPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(oldPwdTextWatcher);
    // The new-password field gets its own watcher instance, so each field can be detached
    // separately in unbind.
    view = Utils.findRequiredView(source, R.id.clear_psw2, "field 'clear_psw2' and method 'onONewPwdTextChanged'");
    target.clear_psw2 = Utils.castView(view, R.id.clear_psw2, "field 'clear_psw2'", ClearEditText.class);
    newPwdView = view;
    newPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onONewPwdTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPwdTextWatcher);
    // The submit button has no field in the activity; it is looked up only to attach
    // onSubmitClick.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onSubmitClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind fails fast instead of silently touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.register_phone = null;
    target.register_code = null;
    target.tv_request_code = null;
    target.clear_psw1 = null;
    target.clear_psw2 = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    requestCodeView.setOnClickListener(null);
    requestCodeView = null;
    ((TextView) oldPwdView).removeTextChangedListener(oldPwdTextWatcher);
    oldPwdTextWatcher = null;
    oldPwdView = null;
    ((TextView) newPwdView).removeTextChangedListener(newPwdTextWatcher);
    newPwdTextWatcher = null;
    newPwdView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
