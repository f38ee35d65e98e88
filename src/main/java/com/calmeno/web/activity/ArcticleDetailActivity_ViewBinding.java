/*
 * Binds ArcticleDetailActivity's back button, title and BridgeWebView fields from a root view, and
 * routes back-button clicks through a debouncing listener to onViewClicked. unbind reverses this:
 * it clears the three fields and the click listener, and it may only run once.
 */
package com.calmeno.web.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calmeno.web.R;

public class ArcticleDetailActivity_ViewBinding implements Unbinder {
  private ArcticleDetailActivity target;

  private View navBackView;

  @UiThread
  public ArcticleDetailActivity_ViewBinding(ArcticleDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArcticleDetailActivity_ViewBinding(final ArcticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the layout lacks nav_back, with a message naming the field and method that need
    // it.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArcticleDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.navTitle = null;
    target.webview = null;

    // Removing the listener stops later clicks from reaching the cleared activity.
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
