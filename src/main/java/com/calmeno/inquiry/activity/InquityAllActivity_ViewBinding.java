/*
 * Binds InquityAllActivity's pager, search box and tab indicator fields from the window's decor
 * view and routes clicks on the back and scroll-to-top icons to back and toTop. The two click
 * views are kept so unbind can remove their listeners; unbind also nulls the three view fields and
 * throws if called a second time.
 */
package com.calmeno.inquiry.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.inquiry.R;
import com.calmeno.res.widget.ClearEditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InquityAllActivity_ViewBinding implements Unbinder {
  private InquityAllActivity target;

  private View backView;

  private View topView;

  @UiThread
  public InquityAllActivity_ViewBinding(InquityAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquityAllActivity_ViewBinding(final InquityAllActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; a missing id or a view of the wrong
    // type throws with this field description.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEtInput'", ClearEditText.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one fast double tap
    // closes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "method 'toTop'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toTop(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InquityAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.searchEtInput = null;
    target.magic_indicator = null;

    // Listeners are cleared before the references are dropped so the views no longer reach the
    // activity through them.
    backView.setOnClickListener(null);
    backView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
