/*
 * Binds PaiHangActivity's rank RecyclerView and sends clicks on the title's left area to
 * onViewClicked, undoing both in unbind, which may run only once.
 */
package com.calmeno.findpet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.findpet.R;

public class PaiHangActivity_ViewBinding implements Unbinder {
  private PaiHangActivity target;

  /**
   * Kept so unbind can remove the listener, since title_left_ll has no activity field.
   */
  private View viewTitleLeftLl;

  @UiThread
  public PaiHangActivity_ViewBinding(PaiHangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaiHangActivity_ViewBinding(final PaiHangActivity target, View source) {
    this.target = target;

    View view;
    // rv_rank is filled from R.id.recyclerView, so the layout must contain a RecyclerView under
    // that id or binding throws.
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_rank'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left_ll, "method 'onViewClicked'");
    viewTitleLeftLl = view;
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
    PaiHangActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of reaching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rank = null;

    viewTitleLeftLl.setOnClickListener(null);
    viewTitleLeftLl = null;
  }
}
