/*
 * Connects InquityTypePopupView's ButterKnife fields to its layout. The constructor finds the
 * list, the background view and the container by id in source and fails if any one is missing;
 * unbind nulls them again.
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

public class InquityTypePopupView_ViewBinding implements Unbinder {
  private InquityTypePopupView target;

  @UiThread
  public InquityTypePopupView_ViewBinding(InquityTypePopupView target) {
    this(target, target);
  }

  @UiThread
  public InquityTypePopupView_ViewBinding(InquityTypePopupView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nullView = Utils.findRequiredView(source, R.id.view_null, "field 'nullView'");
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquityTypePopupView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nullView = null;
    target.ll_view = null;
  }
}
