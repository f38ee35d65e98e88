/*
 * Binds SettingPasswordActivity's three view fields by id. It attaches a text watcher to each
 * password field that forwards to that field's handler, and a click listener on the next button
 * that calls onSubmitClick. Views that carry listeners are kept here so unbind can detach them
 * after nulling the activity fields. unbind throws on a second call.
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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View viewClearPsw1;

  private TextWatcher clearPsw1TextWatcher;

  private View viewClearPsw2;

  private TextWatcher clearPsw2TextWatcher;

  private View viewNext;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // Falls back to the window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.navBack = Utils.findRequiredViewAsType(source, R.id.nav_back, "field 'navBack'", ImageView.class);
    // clear_psw1 forwards to onOldPwdTextChanged and clear_psw2 to onNewPwdTextChanged. Each
    // handler rewrites its own field, so swapping them would strip and rewrite the wrong field.
    view = Utils.findRequiredView(source, R.id.clear_psw1, "field 'clear_psw1' and method 'onOldPwdTextChanged'");
    target.clear_psw1 = Utils.castView(view, R.id.clear_psw1, "field 'clear_psw1'", ClearEditText.class);
    viewClearPsw1 = view;
    clearPsw1TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(clearPsw1TextWatcher);
    view = Utils.findRequiredView(source, R.id.clear_psw2, "field 'clear_psw2' and method 'onNewPwdTextChanged'");
    target.clear_psw2 = Utils.castView(view, R.id.clear_psw2, "field 'clear_psw2'", ClearEditText.class);
    viewClearPsw2 = view;
    clearPsw2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPwdTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(clearPsw2TextWatcher);
    // The next button has no field in the activity, only a click handler, so it is looked up as a
    // plain View.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onSubmitClick'");
    viewNext = view;
    // Debounced here in addition to the ClickGuard check in onSubmitClick.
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
    SettingPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.clear_psw1 = null;
    target.clear_psw2 = null;

    ((TextView) viewClearPsw1).removeTextChangedListener(clearPsw1TextWatcher);
    clearPsw1TextWatcher = null;
    viewClearPsw1 = null;
    ((TextView) viewClearPsw2).removeTextChangedListener(clearPsw2TextWatcher);
    clearPsw2TextWatcher = null;
    viewClearPsw2 = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
