/*
 * Binds the pet-detail screen's views to fields on FindPetDetailActivity and sends taps on twelve
 * views to its single onViewClicked handler; unbind undoes all of it. The constructor finds each
 * view by resource id under a root view and casts it to the field's declared type. It keeps each
 * clickable view in a private field so that unbind can later remove its listener. The binding
 * holds the activity in target until unbind clears it, so unbind can succeed only once.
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

public class FindPetDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private FindPetDetailActivity target;

  /**
   * Each clickable view is kept here once it is bound, so unbind can detach the listener that
   * refers back to the activity.
   */
  private View expandView;
  private View backView;
  private View keyView;
  private View shareView;
  private View deleteView;
  private View zhuanfaView;
  private View positionView;
  private View chatTextView;
  private View chatImageView;
  private View topView;
  private View moreView;
  /**
   * rl_more has no field on the activity, so this is the only reference the binding keeps to it.
   */
  private View moreRowView;

  @UiThread
  public FindPetDetailActivity_ViewBinding(FindPetDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist in the
    // activity's current content; a missing id makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description of the field or method it serves. That text ends up in the
   * error when an id is absent or the view has the wrong type.
   */
  @UiThread
  public FindPetDetailActivity_ViewBinding(final FindPetDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the uncast View that gets stored for unbind and
    // receives the listener.
    View view;
    // Field rv_rank is filled from R.id.recyclerView, not from an id matching the field name.
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv_rank'", RecyclerView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // Clickable views are found as a plain View first and then cast for the activity field. The
    // uncast reference is the one kept here and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'll_expand' and method 'onViewClicked'");
    target.ll_expand = Utils.castView(view, R.id.ll_expand, "field 'll_expand'", LinearLayout.class);
    expandView = view;
    // Every tap on every bound view goes to the same onViewClicked, with the tapped view as the
    // only argument. DebouncingOnClickListener drops taps that follow too quickly, so a fast
    // double tap normally reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", FoldTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // img_back feeds field imgBack, and the description names both the field and the method
    // because this view does both jobs.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // toolbar and titleLayout are both cast to RelativeLayout. A layout that declares either as
    // another type fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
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
    // ll_key, ll_share, ll_delete and ll_zhuanfa follow the same pattern: a LinearLayout field
    // plus a click route into onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onViewClicked'");
    target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_zhuli_count = Utils.findRequiredViewAsType(source, R.id.tv_zhuli_count, "field 'tv_zhuli_count'", TextView.class);
    target.tv_liuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'tv_liuyan'", TextView.class);
    target.iv_jiantou = Utils.findRequiredViewAsType(source, R.id.iv_jiantou, "field 'iv_jiantou'", ImageView.class);
    target.llUserButton = Utils.findRequiredViewAsType(source, R.id.ll_user_button, "field 'llUserButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuanfa, "field 'llZhuanfa' and method 'onViewClicked'");
    target.llZhuanfa = Utils.castView(view, R.id.ll_zhuanfa, "field 'llZhuanfa'", LinearLayout.class);
    zhuanfaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llMyButton = Utils.findRequiredViewAsType(source, R.id.ll_my_button, "field 'llMyButton'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onViewClicked'");
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tv_chat and iv_chat are two separate clickable views, each with its own stored reference and
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tv_chat, "field 'tvChat'", TextView.class);
    chatTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDetailName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'tvDetailName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    chatImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // scollview is declared as GoTopScrollView, so the layout must use that class or a subclass of
    // it.
    target.scollview = Utils.findRequiredViewAsType(source, R.id.scollview, "field 'scollview'", GoTopScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    // iv_more is cast to LinearLayout, so the layout must declare it as a LinearLayout despite the
    // prefix.
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Assigns the activity field named view, which is distinct from the local variable view used
    // for lookups.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
    // rl_more is looked up only to take clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    moreRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Drops every reference the binding created, both the activity's view fields and the listeners
   * that point back to it. After this, neither the binding nor the bound views keep the activity
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before being nulled so the fields below can still be cleared.
    // The null check makes a second unbind throw.
    FindPetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the activity fields set in the constructor; rl_more has none, so only its
    // listener is removed below.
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
    target.scollview = null;
    target.iv_top = null;
    target.iv_more = null;
    target.view = null;

    // Each listener is removed before its reference is dropped. Each anonymous listener captures
    // target, so one left attached would keep the activity reachable from its view.
    expandView.setOnClickListener(null);
    expandView = null;
    backView.setOnClickListener(null);
    backView = null;
    keyView.setOnClickListener(null);
    keyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    zhuanfaView.setOnClickListener(null);
    zhuanfaView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    chatTextView.setOnClickListener(null);
    chatTextView = null;
    chatImageView.setOnClickListener(null);
    chatImageView = null;
    topView.setOnClickListener(null);
    topView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    moreRowView.setOnClickListener(null);
    moreRowView = null;
  }
}
