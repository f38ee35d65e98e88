/*
 * Connects a PublishMessagePopupView to its layout. The constructor looks up each required view by
 * id and stores it in the target's fields. It also attaches debounced click listeners that pass
 * send, image-select and cancel taps to the target's handlers. unbind reverses this by clearing
 * the fields and detaching the listeners. It can run only once per binding, since a second call
 * finds the target already nulled and throws.
 */
package com.calmeno.inquiry.popupview;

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

import com.calmeno.inquiry.R;

public class PublishMessagePopupView_ViewBinding implements Unbinder {
  private PublishMessagePopupView target;

  private View tvSendView;

  private View ivSelectView;

  private View tvCancelView;

  @UiThread
  public PublishMessagePopupView_ViewBinding(PublishMessagePopupView target) {
    // The one-argument form searches the target itself for child views, so the target must be a
    // View.
    this(target, target);
  }

  @UiThread
  public PublishMessagePopupView_ViewBinding(final PublishMessagePopupView target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvZhuiwen = Utils.findRequiredViewAsType(source, R.id.tv_zhuiwen, "field 'tvZhuiwen'", TextView.class);
    // The description string names both the field and the click method so a missing view can be
    // reported against either.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onSendClickListener'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // The raw view is kept separately so unbind can still detach its listener after the target's
    // field is set to null.
    tvSendView = view;
    // Each anonymous listener holds the final target, so the target stays reachable until the
    // listener is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClickListener(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onSelectImage'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectImage(v);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onCancelClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
    target.feedback_ed = Utils.findRequiredViewAsType(source, R.id.feedback_ed, "field 'feedback_ed'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMessagePopupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before clearing fields is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.imgBack = null;
    target.tvZhuiwen = null;
    target.tvSend = null;
    target.toolbar = null;
    target.ivSelect = null;
    target.recycleView = null;
    target.tv_cancel = null;
    target.feedback_ed = null;

    // Detaching the listeners drops the last references the views hold to the target through the
    // anonymous classes.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
