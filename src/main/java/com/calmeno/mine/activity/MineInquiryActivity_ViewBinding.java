/*
 * Butter Knife binding for MineInquiryActivity. It finds the pager, the tab indicator and the
 * search field, assigns them to the activity, and routes back-icon clicks to onLeftIconClick.
 * unbind clears them once.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineInquiryActivity_ViewBinding implements Unbinder {
  private MineInquiryActivity target;

  /**
   * The only view that gets a listener here, kept so unbind can detach it.
   */
  private View leftIconView;

  @UiThread
  public MineInquiryActivity_ViewBinding(MineInquiryActivity target) {
    // Looks views up under the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInquiryActivity_ViewBinding(final MineInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the message
    // names the field.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    leftIconView = view;
    // Debouncing keeps a burst of taps from calling finish more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftIconClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInquiryActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields and the listener so the binding stops referencing the activity's views.
    target.view_pager = null;
    target.magic_indicator = null;
    target.mSearchEt = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
  }
}
