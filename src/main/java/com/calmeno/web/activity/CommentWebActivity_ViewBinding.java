/*
 * Binds CommentWebActivity's back button, title and BridgeWebView fields from a root view, sending
 * back-button clicks through a debouncing listener to onViewClicked. unbind clears those fields
 * and the listener, and it fails if called a second time.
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

public class CommentWebActivity_ViewBinding implements Unbinder {
  private CommentWebActivity target;

  private View navBackView;

  @UiThread
  public CommentWebActivity_ViewBinding(CommentWebActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentWebActivity_ViewBinding(final CommentWebActivity target, View source) {
    this.target = target;

    View view;
    // Throws when nav_back is missing from the layout, with a message naming the field and the
    // method that need it.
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
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWebActivity target = this.target;
    // target is nulled on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.navTitle = null;
    target.mWebView = null;

    // Detaches the click listener so the cleared activity receives no further clicks.
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
