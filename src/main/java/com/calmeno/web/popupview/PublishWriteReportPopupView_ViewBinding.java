/*
 * Binds the popup's views and click handlers by resource id and releases them again. The
 * constructor looks up each view in source and stores it in the matching field of target. It wires
 * send, select and cancel to their handler methods. It keeps those three views so unbind can
 * detach their listeners.
 */
package com.calmeno.web.popupview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.web.R;

public class PublishWriteReportPopupView_ViewBinding implements Unbinder {
  private PublishWriteReportPopupView target;

  private View sendView;

  private View selectView;

  private View cancelView;

  @UiThread
  public PublishWriteReportPopupView_ViewBinding(PublishWriteReportPopupView target) {
    // The popup is itself a View, so it serves as both the target and the root to search.
    this(target, target);
  }

  @UiThread
  public PublishWriteReportPopupView_ViewBinding(final PublishWriteReportPopupView target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The description string names the
    // field in that error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvZhuiwen = Utils.findRequiredViewAsType(source, R.id.tv_zhuiwen, "field 'tvZhuiwen'", TextView.class);
    // The raw view is kept as well as cast, because unbind needs it to clear the listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSendClickListener'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClickListener(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onSelectImage'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectImage(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancelClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.feedback_ed = Utils.findRequiredViewAsType(source, R.id.feedback_ed, "field 'feedback_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishWriteReportPopupView target = this.target;
    // A second unbind call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvZhuiwen = null;
    target.tvSend = null;
    target.toolbar = null;
    target.ivSelect = null;
    target.recycleView = null;
    target.tv_cancel = null;
    target.feedback_ed = null;

    // Removing the listeners drops their hold on target, which each handler captures.
    sendView.setOnClickListener(null);
    sendView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
