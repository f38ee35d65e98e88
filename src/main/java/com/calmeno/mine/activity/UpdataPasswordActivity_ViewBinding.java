/*
 * Wires UpdataPasswordActivity to its layout. The three password EditTexts are stored in the
 * activity's fields, and each gets a TextWatcher that forwards only onTextChanged to the matching
 * space-stripping handler. title_leftIcon and btn_submit get debounced click listeners. The
 * binding keeps each watched view together with its watcher instance, because
 * removeTextChangedListener needs the same object that was added. unbind detaches everything,
 * clears the fields, and throws if called a second time.
 */
package com.calmeno.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class UpdataPasswordActivity_ViewBinding implements Unbinder {
  private UpdataPasswordActivity target;

  private View oldPasswordEtView;

  /**
   * Held so unbind can remove this exact watcher; a new TextWatcher instance would not match the
   * one that was added.
   */
  private TextWatcher oldPasswordEtTextWatcher;

  private View newPasswordEtView;

  private TextWatcher newPasswordEtTextWatcher;

  private View confirmPasswordEtView;

  private TextWatcher confirmPasswordEtTextWatcher;

  private View titleLeftIconView;

  private View btnSubmitView;

  @UiThread
  public UpdataPasswordActivity_ViewBinding(UpdataPasswordActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPasswordActivity_ViewBinding(final UpdataPasswordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the text watcher; the description string names both in
    // the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.old_password_et, "field 'oldPasswordEt' and method 'onOldPwdTextChanged'");
    // castView throws if the view is not an EditText.
    target.oldPasswordEt = Utils.castView(view, R.id.old_password_et, "field 'oldPasswordEt'", EditText.class);
    oldPasswordEtView = view;
    // Each watcher is created inline and kept in a field. It is then added through a cast to
    // TextView, because findRequiredView returns a plain View and addTextChangedListener belongs
    // to TextView.
    oldPasswordEtTextWatcher = new TextWatcher() {
      // The before and after callbacks are left empty; the activity handlers use only the
      // onTextChanged arguments.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Arguments pass through unchanged, so the handler's start is the offset where the edit
        // began.
        target.onOldPwdTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(oldPasswordEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt' and method 'onNewPwdTextChanged'");
    target.newPasswordEt = Utils.castView(view, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    newPasswordEtView = view;
    newPasswordEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNewPwdTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(newPasswordEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt' and method 'onComPwdTextChanged'");
    target.confirmPasswordEt = Utils.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
    confirmPasswordEtView = view;
    confirmPasswordEtTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onComPwdTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordEtTextWatcher);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    titleLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmitView = view;
    // Submit taps are debounced, so a quick double tap runs onSubmit once while the first click is
    // still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPasswordActivity target = this.target;
    // A second unbind call throws here instead of failing on null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPasswordEt = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;

    ((TextView) oldPasswordEtView).removeTextChangedListener(oldPasswordEtTextWatcher);
    // Each watcher is removed from its view first, then its field and the view field are cleared,
    // because the removal needs both references.
    oldPasswordEtTextWatcher = null;
    oldPasswordEtView = null;
    ((TextView) newPasswordEtView).removeTextChangedListener(newPasswordEtTextWatcher);
    newPasswordEtTextWatcher = null;
    newPasswordEtView = null;
    ((TextView) confirmPasswordEtView).removeTextChangedListener(confirmPasswordEtTextWatcher);
    confirmPasswordEtTextWatcher = null;
    confirmPasswordEtView = null;

    // The click listeners are removed so these views no longer call into the activity.
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
