/*
 * Binds MineTrialActivity's tab indicator and view pager to the activity's fields. Clicks on the
 * back icon and the right title text go to onViewClick through ButterKnife's debouncing listener.
 * unbind nulls those fields and removes both listeners.
 */
package com.calmeno.trial.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.trial.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineTrialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private MineTrialActivity target;

  private View viewTitleLeftIcon;

  private View viewTitleRightText;

  @UiThread
  public MineTrialActivity_ViewBinding(MineTrialActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTrialActivity_ViewBinding(final MineTrialActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent or the view is not a
    // MagicIndicator.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // Views that are only click targets get no field on the activity; only this binder holds them.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onViewClick'");
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onViewClick'");
    viewTitleRightText = view;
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
    MineTrialActivity target = this.target;
    // Calling unbind twice throws instead of working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners releases the activity reference they capture.
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
  }
}
