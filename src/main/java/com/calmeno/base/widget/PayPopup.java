package com.calmeno.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 付费提示：显示附加费用与问诊费用，选择付费或不付费
 */
public class PayPopup extends CenterPopupView {
    private final OnPayListener onPayListener;
    private final String extraPrice;
    private final String price;

    public PayPopup(@NonNull Context context, OnPayListener onPayListener, String extraPrice, String price) {
        super(context);
        this.onPayListener = onPayListener;
        this.extraPrice = extraPrice;
        this.price = price;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_pay_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_price)).setText(extraPrice);
        ((TextView) findViewById(R.id.tv_total)).setText(price);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            onPayListener.onPayResult(v);
        });
        findViewById(R.id.tv_no).setOnClickListener(v -> {
            dismiss();
            onPayListener.onUnPayResult(v);
        });
    }

    public interface OnPayListener {
        void onPayResult(View view);

        void onUnPayResult(View view);
    }
}
