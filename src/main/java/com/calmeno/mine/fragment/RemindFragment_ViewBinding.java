/*
 * Connects RemindFragment to its layout: the constructor finds the required recycler view and add
 * button, stores the list into the fragment, and routes button clicks to onbAddRemindClick. unbind
 * clears those references and the click listener and may run only once.
 */
package com.calmeno.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.SlideRecyclerView;
import com.calmeno.mine.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  private View btnAddRemind;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_remind, "method 'onbAddRemindClick'");
    btnAddRemind = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single onbAddRemindClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onbAddRemindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnAddRemind.setOnClickListener(null);
    btnAddRemind = null;
  }
}
