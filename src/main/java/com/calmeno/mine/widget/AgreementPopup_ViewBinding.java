/*
 * Assigns AgreementPopup's protocol text and its two buttons from the view tree. unbind nulls them
 * and throws if called twice.
 */
package com.calmeno.mine.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class AgreementPopup_ViewBinding implements Unbinder {
  private AgreementPopup target;

  @UiThread
  public AgreementPopup_ViewBinding(AgreementPopup target) {
    // Uses the popup itself as the root to search, so it must run after the popup's layout has
    // been added.
    this(target, target);
  }

  @UiThread
  public AgreementPopup_ViewBinding(AgreementPopup target, View source) {
    this.target = target;

    target.protocol_tv = Utils.findRequiredViewAsType(source, R.id.protocol_tv, "field 'protocol_tv'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.protocol_tv = null;
    target.tvNo = null;
    target.tvOk = null;
  }
}
