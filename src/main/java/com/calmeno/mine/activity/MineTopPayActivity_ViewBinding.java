/*
 * Binds MineTopPayActivity's views and listeners in ButterKnife's generated style. The constructor
 * finds each view under the given root, fills the activity's fields and routes check and click
 * events to its handler methods, and unbind reverses all of it. Both check boxes get plain change
 * listeners, while the pay and back buttons get debouncing click listeners.
 */
package com.calmeno.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeno.mine.R;

public class MineTopPayActivity_ViewBinding implements Unbinder {
    private MineTopPayActivity target;

    private View alipayView;
    private View wechatView;
    private View payButtonView;
    private View leftIconView;

    @UiThread
    public MineTopPayActivity_ViewBinding(MineTopPayActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineTopPayActivity_ViewBinding(final MineTopPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'cb_alipay' and method 'onAlipayCheckedChanged'");
        target.cb_alipay = Utils.castView(view, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
        // Kept in this binding because unbind clears the activity's field before it detaches the
        // listener from this reference.
        alipayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        target.onAlipayCheckedChanged(button, checked);
                    }
                });
        view = Utils.findRequiredView(source, R.id.cb_wechat, "field 'cb_wechat' and method 'onWechatCheckedChanged'");
        target.cb_wechat = Utils.castView(view, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
        wechatView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        target.onWechatCheckedChanged(button, checked);
                    }
                });
        // Throws if the view is missing or is not a TextView.
        target.tv_payment_amount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tv_payment_amount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
        payButtonView = view;
        // The debouncing listener drops further clicks until its re-enable step, posted to the
        // main thread, has run, so a quick double tap on pay reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_leftIcon, "method 'onLeftIconClick'");
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLeftIconClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineTopPayActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later unbind call is detected by the check above.
        this.target = null;

        target.cb_alipay = null;
        target.cb_wechat = null;
        target.tv_payment_amount = null;

        ((CompoundButton) alipayView).setOnCheckedChangeListener(null);
        alipayView = null;
        ((CompoundButton) wechatView).setOnCheckedChangeListener(null);
        wechatView = null;
        // Removing the listeners keeps the views from calling into a finished activity.
        payButtonView.setOnClickListener(null);
        payButtonView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
    }
}
