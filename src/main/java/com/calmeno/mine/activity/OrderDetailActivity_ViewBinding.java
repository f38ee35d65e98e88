/*
 * Connects OrderDetailActivity's annotated fields and click methods to the views of its layout.
 * The constructor looks up each view by id, stores it in the matching field, and sets click
 * listeners on four views that forward to the activity's handlers. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.calmeno.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as released.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the other three view fields
   * below.
   */
  private View viewTvCopy;

  private View viewTitleLeftIcon;

  private View viewSlPet;

  private View viewBtnMakeTop;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tv_xunchong_state = Utils.findRequiredViewAsType(source, R.id.tv_xunchong_state, "field 'tv_xunchong_state'", TextView.class);
    target.tv_xunzhu_state = Utils.findRequiredViewAsType(source, R.id.tv_xunzhu_state, "field 'tv_xunzhu_state'", TextView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", LinearLayout.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvOrderno = Utils.findRequiredViewAsType(source, R.id.tv_orderno, "field 'mTvOrderno'", TextView.class);
    // tv_copy is both a field and a click target, so it is found once, then cast to TextView and
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'mTvCopy' and method 'onCopyViewClick'");
    target.mTvCopy = Utils.castView(view, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    viewTvCopy = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyViewClick(v);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.mTvActuallyPaid = Utils.findRequiredViewAsType(source, R.id.tv_actually_paid, "field 'mTvActuallyPaid'", TextView.class);
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.sl_bottom = Utils.findRequiredViewAsType(source, R.id.sl_bottom, "field 'sl_bottom'", ShadowLayout.class);
    target.tv_state_name = Utils.findRequiredViewAsType(source, R.id.tv_state_name, "field 'tv_state_name'", TextView.class);
    target.rl_bottom_pay = Utils.findRequiredViewAsType(source, R.id.rl_bottom_pay, "field 'rl_bottom_pay'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_bottom_top = Utils.findRequiredViewAsType(source, R.id.rl_bottom_top, "field 'rl_bottom_top'", RelativeLayout.class);
    target.llXunchong = Utils.findRequiredViewAsType(source, R.id.ll_xunchong, "field 'llXunchong'", LinearLayout.class);
    target.llXunzhu = Utils.findRequiredViewAsType(source, R.id.ll_xunzhu, "field 'llXunzhu'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // The remaining three views are click targets only, with no field in the activity, so they are
    // found but never cast.
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    viewTitleLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sl_pet, "method 'onPetDetailClick'");
    viewSlPet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPetDetailClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_make_top, "method 'onBtnMakeTopClick'");
    viewBtnMakeTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMakeTopClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind reaches this throw because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.tv_xunchong_state = null;
    target.tv_xunzhu_state = null;
    target.mTvFinishTime = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvDetail = null;
    target.mTvComment = null;
    target.mTvExpand = null;
    target.mView = null;
    target.mTvRange = null;
    target.mTvDuration = null;
    target.mTvOrderno = null;
    target.mTvCopy = null;
    target.mTvCreateTime = null;
    target.mTvPrice = null;
    target.mTvDiscount = null;
    target.mTvActuallyPaid = null;
    target.iv_finish = null;
    target.sl_bottom = null;
    target.tv_state_name = null;
    target.rl_bottom_pay = null;
    target.tv_phone = null;
    target.rl_bottom_top = null;
    target.llXunchong = null;
    target.llXunzhu = null;
    target.scroll_view = null;

    // Listeners are removed so the views no longer hold callbacks that reach the activity.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTitleLeftIcon.setOnClickListener(null);
    viewTitleLeftIcon = null;
    viewSlPet.setOnClickListener(null);
    viewSlPet = null;
    viewBtnMakeTop.setOnClickListener(null);
    viewBtnMakeTop = null;
  }
}
