/*
 * Binds WelcomeGuideActivity's contentFrameLayout to the view with that id under the given root,
 * or under the window's decor view when only the activity is passed. unbind clears the field and
 * the stored target, so a second call finds no target and throws IllegalStateException.
 */
package com.calmeno.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.mine.R;
import com.calmeno.mine.widget.PageFrameLayout;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    target.contentFrameLayout = Utils.findRequiredViewAsType(source, R.id.contentFrameLayout, "field 'contentFrameLayout'", PageFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentFrameLayout = null;
  }
}
