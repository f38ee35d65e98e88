/*
 * Binds TrialAcquireActivity's list, title and bulletin views by id. It attaches debouncing click
 * listeners that call onViewClick for the bulletin, the back icon and the right title text. unbind
 * clears the activity's fields and removes the three listeners, and it may be called only once.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

public class TrialAcquireActivity_ViewBinding implements Unbinder {
  private TrialAcquireActivity target;

  /**
   * Holds the bulletin view for unbind; view2 holds the back icon and view3 the right title text.
   */
  private View view;

  private View view2;

  private View view3;

  @UiThread
  public TrialAcquireActivity_ViewBinding(TrialAcquireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialAcquireActivity_ViewBinding(final TrialAcquireActivity target, View source) {
    this.target = target;

    // This local shadows the field, and the assignment after the lookup copies it across.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // The bulletin is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_bulletin, "field 'tv_bulletin' and method 'onViewClick'");
    target.tv_bulletin = Utils.castView(view, R.id.tv_bulletin, "field 'tv_bulletin'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Found without a cast because only its clicks are used; no field on the activity holds it.
    view2 = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view3 = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClick'");
    this.view3 = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialAcquireActivity target = this.target;
    // Guards against a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleText = null;
    target.tv_bulletin = null;

    // Removing the listeners stops the views from calling onViewClick on the released activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
