/*
 * Binds TrialHomeFragment's annotated fields to views in the inflated layout and wires five
 * clickable views to its onViewClicked. Each clickable view is kept in a private field so that
 * unbind can detach its listener. unbind then clears the fragment's fields and may run only once.
 */
package com.calmeno.trial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.trial.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class TrialHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private TrialHomeFragment target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View viewLlSearch;

  private View viewIvTrialAll;

  private View viewIvTop;

  private View viewIvGoodsForeshow;

  private View viewLlReportAll;

  @UiThread
  public TrialHomeFragment_ViewBinding(final TrialHomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    viewLlSearch = view;
    // Forwards clicks to onViewClicked through ButterKnife's debouncing listener, which drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are looked up and cast in one call, with no listener.
    target.bannerAdv = Utils.findRequiredViewAsType(source, R.id.banner_adv, "field 'bannerAdv'", XBanner.class);
    target.bannerTry = Utils.findRequiredViewAsType(source, R.id.banner_try, "field 'bannerTry'", XBanner.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTryAll = Utils.findRequiredViewAsType(source, R.id.rl_try_all, "field 'rlTryAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_trial_all, "field 'iv_trial_all' and method 'onViewClicked'");
    target.iv_trial_all = Utils.castView(view, R.id.iv_trial_all, "field 'iv_trial_all'", ImageView.class);
    viewIvTrialAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_foreshow, "field 'iv_goods_foreshow' and method 'onViewClicked'");
    target.iv_goods_foreshow = Utils.castView(view, R.id.iv_goods_foreshow, "field 'iv_goods_foreshow'", ImageView.class);
    viewIvGoodsForeshow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", GoTopScrollView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.example_vp, "field 'vp'", ViewPager.class);
    // ll_report_all has no field in the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_report_all, "method 'onViewClicked'");
    viewLlReportAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialHomeFragment target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment fields drops its references to the old view tree.
    target.ll_search = null;
    target.bannerAdv = null;
    target.bannerTry = null;
    target.rvRecommend = null;
    target.refreshLayout = null;
    target.ivTop = null;
    target.rlTryAll = null;
    target.iv_trial_all = null;
    target.iv_goods_foreshow = null;
    target.nestedScrollView = null;
    target.ivHeader = null;
    target.toolbar = null;
    target.vp = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the fragment.
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewIvTrialAll.setOnClickListener(null);
    viewIvTrialAll = null;
    viewIvGoodsForeshow.setOnClickListener(null);
    viewIvGoodsForeshow = null;
    viewLlReportAll.setOnClickListener(null);
    viewLlReportAll = null;
  }
}
