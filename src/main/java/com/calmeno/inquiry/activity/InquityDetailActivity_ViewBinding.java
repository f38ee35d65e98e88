/*
 * Binds the fields of InquityDetailActivity to views found under a root view and wires five of
 * them to the activity's click handler, using ButterKnife's Utils helpers. The constructor looks
 * up each view by id, checks and casts it to the field's type, and assigns it to the activity.
 * Five views get a debouncing click listener that forwards to target.onViewClicked, and the
 * binding keeps those five views so it can detach the listeners later. unbind clears every field
 * and listener and works once; a second call throws because target is already null.
 */
package com.calmeno.inquiry.activity;

import android.view.View;
import android.widget.FrameLayout;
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

import com.donkingliang.labels.LabelsView;
import com.lihang.ShadowLayout;
import com.calmeno.base.widget.DigitalFontsTextView;
import com.calmeno.base.widget.GoTopScrollView;
import com.calmeno.base.widget.RatingBar;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.inquiry.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InquityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private InquityDetailActivity target;
  
  /**
   * viewRequestInquity, viewMore, viewImgBack, viewDoctor and viewTop are kept only so unbind can
   * remove the click listeners the constructor attached; the other bound views are reached only
   * through the target's fields.
   */
  private View viewRequestInquity;
  
  private View viewMore;
  
  private View viewImgBack;
  
  private View viewDoctor;
  
  private View viewTop;
  
  @UiThread
  public InquityDetailActivity_ViewBinding(InquityDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public InquityDetailActivity_ViewBinding(InquityDetailActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rv_labels = Utils.findRequiredViewAsType(source, R.id.rv_labels, "field 'rv_labels'", RecyclerView.class);
    // The field name and the id differ here (recyclerViewKis and rv_id); only the id has to exist
    // in the layout, and the quoted name is used only in error messages.
    target.recyclerViewKis = Utils.findRequiredViewAsType(source, R.id.rv_id, "field 'recyclerViewKis'", RecyclerView.class);
    target.ll_nav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'll_nav'", LinearLayout.class);
    // Clickable views are found untyped first and cast in a separate step, so the same View object
    // can be stored in the target field and also kept by this binding for removing the listener.
    View view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    this.viewImgBack = view;
    // Each of the five listeners forwards to the same target.onViewClicked, which must tell the
    // views apart by id; the debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // The listener captures the constructor's target parameter, not the field, so it would
            // still reach the activity after unbind nulls the field; unbind therefore removes
            // these listeners explicitly.
            target.onViewClicked(v);
          }
        });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", CircleImageView.class);
    // The field tv_user_name is bound to the id tv_username; the two spellings differ.
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_user_name'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanyin'", TextView.class);
    // The type check only requires a TextView, so any TextView subclass in the layout at et_remark
    // passes.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    target.llText = Utils.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.llTopId = Utils.findRequiredViewAsType(source, R.id.ll_top_id, "field 'llTopId'", RelativeLayout.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.label1, "field 'label1'", LabelsView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.label2, "field 'label2'", LabelsView.class);
    target.slId = Utils.findRequiredViewAsType(source, R.id.sl_id, "field 'slId'", ShadowLayout.class);
    View view1 = Utils.findRequiredView(source, R.id.ll_request_inquity, "field 'llRequestInquity' and method 'onViewClicked'");
    target.llRequestInquity = Utils.castView(view1, R.id.ll_request_inquity, "field 'llRequestInquity'", LinearLayout.class);
    this.viewRequestInquity = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", LinearLayout.class);
    target.ll_jibing = Utils.findRequiredViewAsType(source, R.id.ll_jibing, "field 'll_jibing'", FrameLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RatingBar.class);
    target.tvPetName = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tvPetName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvJueyun = Utils.findRequiredViewAsType(source, R.id.tv_jueyun, "field 'tvJueyun'", TextView.class);
    target.tvQuchong = Utils.findRequiredViewAsType(source, R.id.tv_quchong, "field 'tvQuchong'", TextView.class);
    target.tvYimiao = Utils.findRequiredViewAsType(source, R.id.tv_yimiao, "field 'tvYimiao'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The target fields view1 and view2 are a ShadowLayout and a TextView. They are separate from
    // the local variables view1 and view2 in this constructor, which hold the clickable
    // ll_request_inquity and ll_doctor views.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ShadowLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.llPinfen = Utils.findRequiredViewAsType(source, R.id.ll_pinfen, "field 'llPinfen'", LinearLayout.class);
    target.llPingfens = Utils.findRequiredViewAsType(source, R.id.ll_pingfens, "field 'llPingfens'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.avatarCimg = Utils.findRequiredViewAsType(source, R.id.avatar_cimg, "field 'avatarCimg'", RoundImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBest = Utils.findRequiredViewAsType(source, R.id.tv_best, "field 'tvBest'", TextView.class);
    target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tv_jieda, "field 'tvJieda'", DigitalFontsTextView.class);
    target.tvPinfen = Utils.findRequiredViewAsType(source, R.id.tv_pinfen, "field 'tvPinfen'", DigitalFontsTextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", DigitalFontsTextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", DigitalFontsTextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.ll_doctor, "field 'll_doctor' and method 'onViewClicked'");
    target.ll_doctor = Utils.castView(view2, R.id.ll_doctor, "field 'll_doctor'", LinearLayout.class);
    this.viewDoctor = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.tv_price_name = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tv_price_name'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
    target.ivTop = Utils.castView(view3, R.id.iv_top, "field 'ivTop'", ImageView.class);
    this.viewTop = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", GoTopScrollView.class);
    View view4 = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    // The iv_more view must be a LinearLayout for the cast to pass.
    target.iv_more = Utils.castView(view4, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    this.viewMore = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the clearing below still has
    // the activity to work on.
    InquityDetailActivity inquityDetailActivity = this.target;
    if (inquityDetailActivity != null) {
      this.target = null;
      // Every target field set in the constructor is reset to null, so the activity stops holding
      // references to its views.
      inquityDetailActivity.recyclerView = null;
      inquityDetailActivity.rv_labels = null;
      inquityDetailActivity.recyclerViewKis = null;
      inquityDetailActivity.ll_nav = null;
      inquityDetailActivity.imgBack = null;
      inquityDetailActivity.toolbar = null;
      inquityDetailActivity.ivHead2 = null;
      inquityDetailActivity.tv_user_name = null;
      inquityDetailActivity.tvTitle = null;
      inquityDetailActivity.tvTime = null;
      inquityDetailActivity.rlTime = null;
      inquityDetailActivity.tvYuanyin = null;
      inquityDetailActivity.etRemark = null;
      inquityDetailActivity.llText = null;
      inquityDetailActivity.llTopId = null;
      inquityDetailActivity.label1 = null;
      inquityDetailActivity.label2 = null;
      inquityDetailActivity.slId = null;
      inquityDetailActivity.llRequestInquity = null;
      inquityDetailActivity.fab = null;
      inquityDetailActivity.ll_jibing = null;
      inquityDetailActivity.rb1 = null;
      inquityDetailActivity.tvPetName = null;
      inquityDetailActivity.tvSex = null;
      inquityDetailActivity.tvPinzhong = null;
      inquityDetailActivity.tvBirthday = null;
      inquityDetailActivity.tvJueyun = null;
      inquityDetailActivity.tvQuchong = null;
      inquityDetailActivity.tvYimiao = null;
      inquityDetailActivity.tvCity = null;
      inquityDetailActivity.tvName = null;
      inquityDetailActivity.view1 = null;
      inquityDetailActivity.view2 = null;
      inquityDetailActivity.llPinfen = null;
      inquityDetailActivity.llPingfens = null;
      inquityDetailActivity.tvTimes = null;
      inquityDetailActivity.avatarCimg = null;
      inquityDetailActivity.tvDoctorName = null;
      inquityDetailActivity.tvYear = null;
      inquityDetailActivity.tvBest = null;
      inquityDetailActivity.tvJieda = null;
      inquityDetailActivity.tvPinfen = null;
      inquityDetailActivity.tvGuanzhu = null;
      inquityDetailActivity.tvHospital = null;
      inquityDetailActivity.tvShanchang = null;
      inquityDetailActivity.tvPrice = null;
      inquityDetailActivity.tvPrice2 = null;
      inquityDetailActivity.tvPrice3 = null;
      inquityDetailActivity.ll_doctor = null;
      inquityDetailActivity.tv_price_name = null;
      inquityDetailActivity.ivTop = null;
      inquityDetailActivity.nestedScrollView = null;
      inquityDetailActivity.iv_more = null;
      // All five held views are non-null here, because the constructor assigns each of them before
      // it returns.
      this.viewImgBack.setOnClickListener(null);
      this.viewImgBack = null;
      this.viewRequestInquity.setOnClickListener(null);
      this.viewRequestInquity = null;
      this.viewDoctor.setOnClickListener(null);
      this.viewDoctor = null;
      this.viewTop.setOnClickListener(null);
      this.viewTop = null;
      this.viewMore.setOnClickListener(null);
      this.viewMore = null;
      return;
    } 
    // Reached when target is already null, that is, on a second unbind.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
