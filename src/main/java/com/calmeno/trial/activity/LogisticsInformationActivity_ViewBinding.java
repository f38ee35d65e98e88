/*
 * ButterKnife-style binder for the logistics screen: the constructor finds the recycler and the
 * two text views and sets them on the activity. It also wires the back and copy icons to
 * onViewClick through debouncing listeners. unbind undoes all of this and can run only once.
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

public class LogisticsInformationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here also means the bindings are already gone.
   */
  private LogisticsInformationActivity target;

  /**
   * The two click views are kept only so unbind can remove their listeners.
   */
  private View viewTitleLeftIcon;

  private View viewIvCopy;

  @UiThread
  public LogisticsInformationActivity_ViewBinding(LogisticsInformationActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInformationActivity_ViewBinding(final LogisticsInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has a different type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onViewClick'");
    viewIvCopy = view;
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
    LogisticsInformationActivity target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddress = null;
    target.tvSn = null;

    // Detaching the listeners drops the anonymous classes that capture the activity.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
  }
}
