/*
 * Butter Knife binding for MessageItemActivity. It finds the list and the title text view in the
 * source view, assigns them to the activity's fields, and wires the back icon and the right-hand
 * text to onLeftIconClick and onRightTextClick. unbind undoes all of this once.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class MessageItemActivity_ViewBinding implements Unbinder {
  private MessageItemActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View leftIconView;

  private View rightTextView;

  @UiThread
  public MessageItemActivity_ViewBinding(MessageItemActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageItemActivity_ViewBinding(final MessageItemActivity target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type; the quoted text names the field in the
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
    leftIconView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_text, "method 'onRightTextClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageItemActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields and the listeners so the binding no longer holds the activity's
    // views.
    target.recyclerView = null;
    target.mTitleView = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
