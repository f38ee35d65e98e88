/*
 * Binds TimeIntervalActivity's recyclerView field and routes debounced taps on title_leftIcon to
 * onLeftIconClick; unbind reverses both and throws if called a second time.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class TimeIntervalActivity_ViewBinding implements Unbinder {
  private TimeIntervalActivity target;

  private View titleLeftIconView;

  @UiThread
  public TimeIntervalActivity_ViewBinding(TimeIntervalActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeIntervalActivity_ViewBinding(final TimeIntervalActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks recyclerView or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    titleLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeIntervalActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The listener is removed so the view no longer calls into the activity.
    titleLeftIconView.setOnClickListener(null);
    titleLeftIconView = null;
  }
}
