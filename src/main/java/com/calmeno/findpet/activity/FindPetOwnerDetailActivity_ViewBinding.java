/*
 * Binds the detail screen's views into fields of FindPetOwnerDetailActivity and sends clicks on
 * twelve views to its single onViewClicked handler, then undoes both in unbind. The constructor
 * looks up each view by resource id under a root view, casts it to the declared field type and
 * stores it on the activity. Clickable views are also kept in private fields here. unbind must run
 * at most once after binding: it nulls every activity field, detaches each stored listener and
 * drops the stored views, so the activity must not read these fields afterwards.
 */
package com.calmeno.findpet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.widget.FoldTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.findpet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class FindPetOwnerDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, which uses null to detect a
   * second unbind call.
   */
  private FindPetOwnerDetailActivity target;

  /**
   * Each clickable view is held here as well as on the activity, because unbind clears the
   * activity's fields first and still needs these references to remove the listeners.
   */
  private View viewLlExpand;

  private View viewImgBack;

  private View viewLlKey;

  private View viewLlShare;

  private View viewLlDelete;

  private View viewLlZhuanfa;

  private View viewLlPosition;

  private View viewTvChat;

  private View viewIvChat;

  private View viewIvTop;

  private View viewIvMore;

  /**
   * For rl_more this is the only reference, since that view has a click handler but no activity
   * field.
   */
  private View viewRlMore;

  /**
   * Binds against the window's decor view, so every id below must be found somewhere in the
   * activity's whole view tree, and the content view must already be set or the required lookups
   * fail.
   */
  @UiThread
  public FindPetOwnerDetailActivity_ViewBinding(FindPetOwnerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view; a missing id or a view of the wrong class makes the
   * Butter Knife lookup throw, naming the field from the description string.
   */
  @UiThread
  public FindPetOwnerDetailActivity_ViewBinding(final FindPetOwnerDetailActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view so the same instance can be cast into the field, stored for
    // unbind and given a listener.
    View view;
    // The field name and the resource id differ here: rv_rank is filled from R.id.recyclerView.
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_rank'", RecyclerView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // Clickable views with a field take two steps, an untyped lookup and then a cast into the
    // field's type, so one view object serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onViewClicked'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    viewLlExpand = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the views apart
    // by v.getId(); the debouncing base class drops further clicks on any debounced view until its
    // posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    // The cast target is FoldTextView, so the layout element for tv_comment must be that widget or
    // a subclass of it.
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", FoldTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // toolbar and titleLayout are both RelativeLayout fields; a view of another class under these
    // ids fails the cast at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The field tvTitle comes from R.id.tv_titles, not tv_title.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPinzhongName = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong_name, "field 'tvPinzhongName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvOld = Utils.findRequiredViewAsType(source, R.id.tv_old, "field 'tvOld'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvScanCount = Utils.findRequiredViewAsType(source, R.id.tv_scan_count, "field 'tvScanCount'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvLoveCount = Utils.findRequiredViewAsType(source, R.id.tv_love_count, "field 'tvLoveCount'", TextView.class);
    target.tvOwnerTime = Utils.findRequiredViewAsType(source, R.id.tv_owner_time, "field 'tvOwnerTime'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onViewClicked'");
    target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    viewLlKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_zhuli_count = Utils.findRequiredViewAsType(source, R.id.tv_zhuli_count, "field 'tv_zhuli_count'", TextView.class);
    target.tv_liuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tv_liuyan'", TextView.class);
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    target.llUserButton = Utils.findRequiredViewAsType(source, R.id.ll_user_button, "field 'llUserButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    viewLlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'llZhuanfa' and method 'onViewClicked'");
    target.llZhuanfa = Utils.castView(view, R.id.ll_zhuanfa, "field 'llZhuanfa'", LinearLayout.class);
    viewLlZhuanfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMyButton = Utils.findRequiredViewAsType(source, R.id.ll_my_button, "field 'llMyButton'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onViewClicked'");
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    viewLlPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    // tv_chat and iv_chat are separate clickable views that both reach onViewClicked, so the
    // handler can treat them alike or differently by id.
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    viewIvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    viewIvTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", GoTopScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    // iv_more is cast to LinearLayout, so the layout element behind R.id.iv_more must be a
    // LinearLayout or a subclass.
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", LinearLayout.class);
    // rl_more is looked up only for its click handler; the description string says method only,
    // and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    viewRlMore = view;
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
    // Copy, check and clear target first, so a second call fails with IllegalStateException
    // instead of touching released views.
    FindPetOwnerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its view references; code that reads these
    // fields after unbind sees null.
    target.rv_rank = null;
    target.rv_list = null;
    target.xBanner = null;
    target.ll_view = null;
    target.ll_expand = null;
    target.tv_expand = null;
    target.tv_comment = null;
    target.refreshLayout = null;
    target.imgBack = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvPinzhongName = null;
    target.tvSex = null;
    target.tvOld = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvScanCount = null;
    target.ivImage = null;
    target.tvOwnerName = null;
    target.tvLoveCount = null;
    target.tvOwnerTime = null;
    target.titleLayout = null;
    target.llKey = null;
    target.llShare = null;
    target.tv_zhuli_count = null;
    target.tv_liuyan = null;
    target.iv_jiantou = null;
    target.llUserButton = null;
    target.llDelete = null;
    target.llZhuanfa = null;
    target.llMyButton = null;
    target.tvTitle1 = null;
    target.tvTimeName = null;
    target.tvLocationName = null;
    target.llPosition = null;
    target.tvChat = null;
    target.tvDetailName = null;
    target.ivChat = null;
    target.iv_top = null;
    target.scollview = null;
    target.iv_more = null;
    target.views = null;

    // Detaching each listener matters because the anonymous listeners capture target, so a view
    // left holding one would keep the activity reachable.
    viewLlExpand.setOnClickListener(null);
    viewLlExpand = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlKey.setOnClickListener(null);
    viewLlKey = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
    viewLlZhuanfa.setOnClickListener(null);
    viewLlZhuanfa = null;
    viewLlPosition.setOnClickListener(null);
    viewLlPosition = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewIvChat.setOnClickListener(null);
    viewIvChat = null;
    viewIvTop.setOnClickListener(null);
    viewIvTop = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    // rl_more is released here even though no activity field was cleared for it above.
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
  }
}
