/*
 * Attaches the search-report screen's views to TrialSearchReportActivity and detaches them again.
 * The constructor finds the list and the clearable search box by id and stores them in the
 * activity's fields. It also sends taps on the title bar's left icon to onViewClick through a
 * debouncing listener. unbind reverses all of this and may run only once.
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

public class TrialSearchReportActivity_ViewBinding implements Unbinder {
  private TrialSearchReportActivity target;

  private View viewTitleLeftIcon;

  @UiThread
  public TrialSearchReportActivity_ViewBinding(TrialSearchReportActivity target) {
    // With no explicit root, lookups search the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialSearchReportActivity_ViewBinding(final TrialSearchReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialSearchReportActivity target = this.target;
    // A second unbind finds target already null and fails here, before it can touch cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editSearch = null;

    // Removing the listener stops taps from calling back into an unbound activity.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
  }
}
