/*
 * Connects BaikeActivity's recycler view field and routes taps on the title bar's left icon and
 * right text to its handlers. unbind releases all of these again. Only the two clicked views are
 * kept here, so that unbind can detach their listeners.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

/**
 * Binds the recycler view and two title-bar clicks. The ids come from com.calmeno.base.R, while the
 * activity's annotations use R2, so both must resolve to the same views.
 */
public class BaikeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private BaikeActivity target;

  private View leftIconView;

  private View rightTextView;

  @UiThread
  public BaikeActivity_ViewBinding(BaikeActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaikeActivity_ViewBinding(final BaikeActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    leftIconView = view;
    // Debounced, so a rapid double tap on the back icon calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftIconClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onRightTextClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightTextClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaikeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // finished activity.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
