/*
 * Binds TrialAllActivity's grid, type selector, search row and search box by id. It routes clicks
 * on the type selector and the back icon to onViewClick through debouncing listeners. unbind nulls
 * those four fields and detaches both listeners, and it may run only once.
 */
package com.calmeno.trial.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;

public class TrialAllActivity_ViewBinding implements Unbinder {
  private TrialAllActivity target;

  /**
   * Holds the type selector for unbind; view2 holds the back icon.
   */
  private View view;

  private View view2;

  @UiThread
  public TrialAllActivity_ViewBinding(TrialAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialAllActivity_ViewBinding(final TrialAllActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The selector is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_type_select, "field 'tv_type_select' and method 'onViewClick'");
    target.tv_type_select = Utils.castView(view, R.id.tv_type_select, "field 'tv_type_select'", TextView.class);
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The search row and the box get no listeners here; the activity attaches its own search
    // listeners to the box in initSearch.
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", ClearEditText.class);
    view2 = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    this.view2 = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialAllActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_type_select = null;
    target.ll_search = null;
    target.edit_search = null;

    // Detaching the listeners stops the views from calling onViewClick on the released activity.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
