/*
 * Wires ShopReportActivity to its layout: it finds the radio group and the list by id and routes
 * back-icon clicks to onViewClick through a debouncing listener, and unbind reverses all of it.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class ShopReportActivity_ViewBinding implements Unbinder {
  private ShopReportActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View view;

  @UiThread
  public ShopReportActivity_ViewBinding(ShopReportActivity target) {
    // Uses the window's decor view as the root for finding the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopReportActivity_ViewBinding(final ShopReportActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopReportActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.recyclerView = null;

    view.setOnClickListener(null);
    view = null;
  }
}
