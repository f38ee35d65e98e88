/*
 * Connects FiltInquityDrawerPopupView to its layout for ButterKnife. The constructor looks up the
 * list and the two buttons by id and stores them in the target's fields; unbind sets them back to
 * null.
 */
package com.calmeno.base.popupview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class FiltInquityDrawerPopupView_ViewBinding implements Unbinder {
  private FiltInquityDrawerPopupView target;

  @UiThread
  public FiltInquityDrawerPopupView_ViewBinding(FiltInquityDrawerPopupView target) {
    // With a single argument, the popup itself is searched for the child views.
    this(target, target);
  }

  @UiThread
  public FiltInquityDrawerPopupView_ViewBinding(FiltInquityDrawerPopupView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_summit = Utils.findRequiredViewAsType(source, R.id.ll_summit, "field 'll_summit'", LinearLayout.class);
    target.ll_reset = Utils.findRequiredViewAsType(source, R.id.ll_reset, "field 'll_reset'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltInquityDrawerPopupView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_summit = null;
    target.ll_reset = null;
  }
}
