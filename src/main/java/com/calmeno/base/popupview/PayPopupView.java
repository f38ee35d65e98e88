/*
 * Bottom popup that shows an amount and lets the user pick one of two payment options. Each choice
 * is reported to PayResultListener as a type string before the popup closes.
 */
package com.calmeno.base.popupview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.calmeno.base.R;
import com.calmeno.base.R2;

/**
 * Description: ${支付选择弹窗}
 */
public class PayPopupView extends BottomPopupView {

    @BindView(R2.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R2.id.rl_zhifubao)
    RelativeLayout rlZhifubao;

    @BindView(R2.id.tv_price)
    TextView tvPrice;

    Activity activity;
    PayResultListener callback;

    /**
     * Shown as plain Double text, so 50 appears as "50.0" and 12.5 as "12.5".
     */
    double amount;

    public PayPopupView(@NonNull Activity context, double amount, PayResultListener callback) {
        super(context);
        this.amount = amount;
        this.activity = context;
        this.callback = callback;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.module_popup_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // tvPrice is null until this bind, so the text can only be set afterwards.
        ButterKnife.bind(this);
        tvPrice.setText(amount + "");
    }

    /**
     * 支付结果回调
     */
    public interface PayResultListener {
        /**
         * 选择了支付类型
         * 微信：wxpay
         * 支付宝：alipay
         */
        void onPaySelected(String type);
    }

    @OnClick({R2.id.rl_weixin, R2.id.rl_zhifubao})
    public void onViewClicked(View view) {
        // Compared against R.id because the id comes at run time from the clicked view. Any other
        // id does nothing and leaves the popup open.
        int i = view.getId();
        if (i == R.id.rl_weixin) {
            callback.onPaySelected("wxpay");
            dismiss();

        } else if (i == R.id.rl_zhifubao) {
            callback.onPaySelected("alipay");
            dismiss();

        }
    }
}
