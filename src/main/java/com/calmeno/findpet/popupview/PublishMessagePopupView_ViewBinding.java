/*
 * ButterKnife binding that finds eight views by id and assigns them to the popup's fields. It
 * wires the send, select and cancel views to the popup's click methods. It keeps references to
 * those three views so unbind can detach their listeners before clearing the fields.
 */
package com.calmeno.findpet.popupview;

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

import com.calmeno.findpet.R;

public class PublishMessagePopupView_ViewBinding implements Unbinder {
  private PublishMessagePopupView target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View sendView;

  private View selectImageView;

  private View cancelView;

  @UiThread
  public PublishMessagePopupView_ViewBinding(PublishMessagePopupView target) {
    this(target, target);
  }

  @UiThread
  public PublishMessagePopupView_ViewBinding(final PublishMessagePopupView target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvZhuiwen = Utils.findRequiredViewAsType(source, R.id.tv_zhuiwen, "field 'tvZhuiwen'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast for the field and also
    // given a listener; the error text names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSendClickListener'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    sendView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick,
    // so the popup's handler does not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClickListener(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onSelectImage'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    selectImageView = view;
    // Routes taps on the select icon to onSelectImage, which requests permissions before opening
    // the gallery.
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
    // Routes taps on the cancel text to onCancelClick, which only dismisses.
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
    PublishMessagePopupView target = this.target;
    // A second unbind throws, because the target has already been cleared.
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

    // Listeners are removed so the views no longer call into the popup after unbinding.
    sendView.setOnClickListener(null);
    sendView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
