/*
 * Links TrialReportActivity's annotated fields and its click handler to views in the inflated
 * layout, and undoes those links in unbind. The one-argument constructor searches the window's
 * decor view. Lookups fail with the quoted field or method name when a required id is missing or
 * has the wrong type. title_leftIcon reaches onViewClick through a debouncing listener.
 */
package com.calmeno.trial.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.res.widget.ClearEditText;
import com.calmeno.trial.R;

public class TrialReportActivity_ViewBinding implements Unbinder {
  private TrialReportActivity target;

  /**
   * Kept so that unbind can detach the click listener attached to it.
   */
  private View viewTitleLeftIcon;

  @UiThread
  public TrialReportActivity_ViewBinding(TrialReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialReportActivity_ViewBinding(final TrialReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewTitleLeftIcon = view;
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
    TrialReportActivity target = this.target;
    // unbind can run only once, because it clears target, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the views after unbinding.
    target.recyclerView = null;
    target.editSearch = null;

    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
  }
}
