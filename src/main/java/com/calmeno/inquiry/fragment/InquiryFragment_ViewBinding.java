/*
 * Binds the inquiry fragment's views and clicks by resource id. The constructor finds each
 * required view, casts it and assigns it to the matching fragment field, then attaches debounced
 * click listeners that forward to onViewClicked on six views. unbind reverses all of this: it
 * clears the fields, detaches the listeners, and throws if called a second time. The constructor
 * is marked to run on the UI thread.
 */
package com.calmeno.inquiry.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lihang.ShadowLayout;
import com.calmeno.inquiry.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InquiryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private InquiryFragment target;

  /**
   * These six views are kept only so unbind can remove their click listeners later. Only the top
   * button is also stored in a fragment field.
   */
  private View viewTop;

  private View viewRequestInquity;

  private View viewGuanzhu;

  private View viewDoctorAll;

  private View viewSearch;

  private View viewCity;

  @UiThread
  public InquiryFragment_ViewBinding(final InquiryFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mHeadderLayout = Utils.findRequiredViewAsType(source, R.id.mHeadderLayout, "field 'mHeadderLayout'", LinearLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.picture_recycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'picture_recycler'", RecyclerView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.ll_query_all = Utils.findRequiredViewAsType(source, R.id.ll_query_all, "field 'll_query_all'", ShadowLayout.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.appbarlayout_main = Utils.findRequiredViewAsType(source, R.id.appbarlayout_main, "field 'appbarlayout_main'", AppBarLayout.class);
    // A single lookup serves both as the iv_top field and as the click target, so the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    viewTop = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the next frame, so
    // a double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", RelativeLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // These views have click bindings only and no fragment fields. Each listener still forwards to
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_request_inquity, "method 'onViewClicked'");
    viewRequestInquity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guanzhu, "method 'onViewClicked'");
    viewGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_doctor_all, "method 'onViewClicked'");
    viewDoctorAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called at most once, and only after the constructor has run. Afterwards every bound
   * fragment field is null and every click listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    InquiryFragment target = this.target;
    // Clearing target before anything else means a repeated call fails at this line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mHeadderLayout = null;
    target.rv_recommend = null;
    target.picture_recycler = null;
    target.view_pager = null;
    target.magic_indicator = null;
    target.ll_query_all = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.appbarlayout_main = null;
    target.iv_top = null;
    target.fab = null;
    target.fl_view = null;
    target.tv_city = null;

    // Removing the listeners lets go of the anonymous listeners, which each hold a reference to
    // the fragment.
    viewTop.setOnClickListener(null);
    viewTop = null;
    viewRequestInquity.setOnClickListener(null);
    viewRequestInquity = null;
    viewGuanzhu.setOnClickListener(null);
    viewGuanzhu = null;
    viewDoctorAll.setOnClickListener(null);
    viewDoctorAll = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
  }
}
