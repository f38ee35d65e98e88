/*
 * Binds the upcoming-trials list into the activity and sends clicks on the left title icon to its
 * onViewClick handler; unbind reverses both and throws if called twice.
 */
package com.calmeno.trial.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class ForeshowActivity_ViewBinding implements Unbinder {
  private ForeshowActivity target;

  private View titleLeftIconView;

  @UiThread
  public ForeshowActivity_ViewBinding(ForeshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeshowActivity_ViewBinding(final ForeshowActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The title icon has no field on the activity. It is looked up only to attach the click
    // listener and is kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    titleLeftIconView = view;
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
    ForeshowActivity target = this.target;
    // Throws on a second unbind, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
  }
}
