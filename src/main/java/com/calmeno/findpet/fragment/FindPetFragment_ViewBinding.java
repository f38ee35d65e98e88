/*
 * Wires a FindPetFragment to its inflated layout. The constructor looks up each required child of
 * the source view and stores it in the fragment's fields. It then attaches debounced click
 * listeners to seven views, and all seven forward to the fragment's single onViewClicked handler.
 * The clickable views are also kept in this binding's own fields so that unbind can detach their
 * listeners later. unbind clears the fragment's view fields and this binding's references, and a
 * second call throws IllegalStateException.
 */
package com.calmeno.findpet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.calmeno.findpet.R;
import com.calmeno.res.widget.ClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindPetFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FindPetFragment target;

  /**
   * Clickable views, kept only so unbind can clear their listeners. iv_top and iv_more are also
   * stored on the fragment, while the other five are held only here.
   */
  private View topView;
  private View moreView;
  private View publishPetView;
  private View publishOwnerView;
  private View filterView;
  private View searchView;
  private View cityView;

  @UiThread
  public FindPetFragment_ViewBinding(final FindPetFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is absent or the view has
    // another type. A layout change therefore fails here at bind time instead of showing up later
    // as a null field.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mHeadderLayout = Utils.findRequiredViewAsType(source, R.id.mHeadderLayout, "field 'mHeadderLayout'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.searchEtInput = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'searchEtInput'", ClearEditText.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    target.appbarlayout_main = Utils.findRequiredViewAsType(source, R.id.appbarlayout_main, "field 'appbarlayout_main'", AppBarLayout.class);
    // Reused for each clickable view in turn. Each view is saved into its own field before the
    // variable is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    topView = view;
    // A DebouncingOnClickListener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so the fragment has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.ll_publish_pet, "method 'onViewClicked'");
    publishPetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_ownwer_pet, "method 'onViewClicked'");
    publishOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shaixuan, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind throws instead of clearing
    // the fields again.
    this.target = null;

    target.view_pager = null;
    target.magic_indicator = null;
    target.refreshLayout = null;
    target.mHeadderLayout = null;
    target.title_layout = null;
    target.tv_city = null;
    target.searchEtInput = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.coordinatorlayout = null;
    target.appbarlayout_main = null;
    target.iv_top = null;
    target.iv_more = null;

    // Listeners are removed before the references are dropped. Views that outlive this binding
    // then no longer hold the anonymous listeners, and through them the fragment.
    topView.setOnClickListener(null);
    topView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    publishPetView.setOnClickListener(null);
    publishPetView = null;
    publishOwnerView.setOnClickListener(null);
    publishOwnerView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    cityView.setOnClickListener(null);
    cityView = null;
  }
}
