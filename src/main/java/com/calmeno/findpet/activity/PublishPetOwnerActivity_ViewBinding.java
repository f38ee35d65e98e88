package com.calmeno.findpet.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.calmeno.findpet.R;

public class PublishPetOwnerActivity_ViewBinding implements Unbinder {
  private PublishPetOwnerActivity target;

  private View viewImgBack;

  private View viewLlOld;

  private View viewLlTime;

  private View viewLlLocation;

  private View viewLlSelectVariety;

  private View viewLlCommit;

  private View viewLlReset;

  private View viewIvMore;

  @UiThread
  public PublishPetOwnerActivity_ViewBinding(PublishPetOwnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPetOwnerActivity_ViewBinding(final PublishPetOwnerActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.labels_sex = Utils.findRequiredViewAsType(source, R.id.labels_sex, "field 'labels_sex'", LabelsView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", LinearLayout.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_old, "method 'onViewClicked'");
    viewLlOld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    viewLlTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onViewClicked'");
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_variety, "method 'onViewClicked'");
    viewLlSelectVariety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commit, "method 'onViewClicked'");
    viewLlCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reset, "method 'onViewClicked'");
    viewLlReset = view;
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
    PublishPetOwnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.recycleView = null;
    target.labels_sex = null;
    target.et_title = null;
    target.et_remark = null;
    target.iv_more = null;
    target.tv_location = null;
    target.tvPinzhong = null;
    target.tvTime = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlOld.setOnClickListener(null);
    viewLlOld = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
    viewLlSelectVariety.setOnClickListener(null);
    viewLlSelectVariety = null;
    viewLlCommit.setOnClickListener(null);
    viewLlCommit = null;
    viewLlReset.setOnClickListener(null);
    viewLlReset = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
