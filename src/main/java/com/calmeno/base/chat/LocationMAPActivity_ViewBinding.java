/*
 * Connects LocationMAPActivity's view fields and its route-button handler to views in a layout,
 * and clears them again in unbind. The one-argument constructor searches the activity's whole
 * window. The two-argument constructor looks up three required views by id and attaches a
 * debouncing listener to the route view. unbind may be called only once.
 */
package com.calmeno.base.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.base.R;

public class LocationMAPActivity_ViewBinding implements Unbinder {
	private LocationMAPActivity target;

	private View routeView;

	@UiThread
	public LocationMAPActivity_ViewBinding(LocationMAPActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public LocationMAPActivity_ViewBinding(final LocationMAPActivity target, View source) {
		this.target = target;

		// The description string names the field in the error raised when the view is missing or
		// has the wrong type.
		target.tv_address_title = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tv_address_title'", TextView.class);
		target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
		target.title_leftIcon = Utils.findRequiredViewAsType(source, R.id.title_leftIcon, "field 'title_leftIcon'", ImageView.class);
		// Kept in a field so unbind can detach its listener.
		routeView = Utils.findRequiredView(source, R.id.iv_route, "method 'onIvRouteClick'");
		// The debouncing listener filters rapid repeated clicks before it forwards to
		// onIvRouteClick.
		routeView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onIvRouteClick(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		LocationMAPActivity target = this.target;
		// Clearing target first makes a second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_address_title = null;
		target.tv_address_detail = null;
		target.title_leftIcon = null;

		routeView.setOnClickListener(null);
		routeView = null;
	}
}
