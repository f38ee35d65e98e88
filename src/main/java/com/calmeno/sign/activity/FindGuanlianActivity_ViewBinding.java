/*
 * Wires FindGuanlianActivity's fields to its layout views and routes the back button's debounced
 * clicks to onViewClicked. unbind nulls the fields, detaches that listener and throws if called
 * twice.
 */
package com.calmeno.sign.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.sign.R;

public class FindGuanlianActivity_ViewBinding implements Unbinder {
  private FindGuanlianActivity target;

  private View imgBackView;

  @UiThread
  public FindGuanlianActivity_ViewBinding(FindGuanlianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindGuanlianActivity_ViewBinding(final FindGuanlianActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back view is kept so unbind can detach its listener.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get fields but no listeners. A missing or wrongly typed view fails the
    // binding with an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGuanlianActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.toolbar = null;
    target.recycleView = null;
    target.llDelete = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
