/*
 * Runs a paid top-placement order. initData reads the order's ids and amount from the launching
 * Intent, the two check boxes set payMode, and the pay button asks PayPresenter to create an
 * order. showTopPayOrder stores the returned order and asks the presenter for WeChat or Alipay
 * parameters, which come back through showWxPay or showPayError. The Alipay path blocks on a
 * worker thread and reports through payHandler, which posts a PayEvent; onEvent consumes that
 * event, opens order details on success and closes the screen either way. A successful event needs
 * order to have been set first by showTopPayOrder.
 */
package com.calmeno.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.common.entity.MineTopPayOrderBean;
import com.calmeno.common.entity.PayResult;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.common.event.PayEvent;
import com.calmeno.mine.R;
import com.calmeno.mine.R2;
import com.calmeno.mine.presenter.PayPresenter;
import com.calmeno.mine.view.MineTopPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTopPayActivity extends BaseActivity<PayPresenter> implements MineTopPayView {

    @BindView(R2.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R2.id.cb_wechat)
    CheckBox cb_wechat;
    @BindView(R2.id.tv_payment_amount)
    TextView tv_payment_amount;
    private String paymentAmount = "";
    private String id;
    private String lostId;
    /**
     * Passed to createOrder as its third and fourth arguments, filled from the durationId and
     * rangeId extras.
     */
    private String ownerId = "";
    private String petId = "";
    MineTopPayOrderBean order;
    /**
     * Starts as "wxpay", so tapping pay without touching either box requests a WeChat payment.
     */
    String payMode = "wxpay";
    /**
     * Tags the Alipay result message so payHandler can recognise it.
     */
    private static final int PAY_MESSAGE_WHAT = 1001;
    private IWXAPI wxApi;

    /**
     * Must run before showWxPay sends through wxApi; initData calls it before any payment can
     * begin.
     */
    private void registerWxApp() {
        // 微信支付相关
        wxApi = WXAPIFactory.createWXAPI(this, IntentKeys.wechatAppId);
        wxApi.registerApp(IntentKeys.wechatAppId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_top_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected void initData() {
        new TitleBuilder(this)
                .setTitle(R.string.title_pay);
        registerEventBus();
        registerWxApp();
        id = getIntent().getStringExtra(IntentKeys.id);
        lostId = getIntent().getStringExtra(IntentKeys.lostId);
        ownerId = getIntent().getStringExtra(IntentKeys.durationId);
        petId = getIntent().getStringExtra(IntentKeys.rangeId);
        // getStringExtra returns null when the extra is absent, which replaces the "" default
        // before it is shown.
        paymentAmount = getIntent().getStringExtra(IntentKeys.totalPrice);
        tv_payment_amount.setText(paymentAmount);
    }

    @OnCheckedChanged(R2.id.cb_alipay)
    public void onAlipayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check acts. This call unchecks cb_wechat, whose listener then sees isChecked
        // false and does nothing, so the two boxes cannot bounce back and forth; unchecking a box
        // by hand leaves payMode as it was.
        if (isChecked) {
            cb_wechat.setChecked(false);
            cb_alipay.setChecked(true);
            payMode = "alipay";
        }
    }


    /**
     * Sticky delivery hands over a PayEvent even if it was posted before this subscriber
     * registered, and removing it at once keeps it from reaching later subscribers again. On
     * success the order id from showTopPayOrder and lostId go to OrderDetailActivity; success or
     * failure, the screen finishes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onEvent(PayEvent addpaySuccessEvent) {
        Log.d(tag, "onSelectListener");
        EventBus.getDefault().removeStickyEvent(addpaySuccessEvent);
        if (addpaySuccessEvent.issusccess) {
            Map<String, String> params = new HashMap<>();
            params.put("id", order.getId());
            params.put("lost_id", lostId);
            OrderDetailActivity.launch(MineTopPayActivity.this, params);
        }
        finish();
    }


    @OnClick(R2.id.title_leftIcon)
    public void onLeftIconClick(View view) {
        finish();
    }


    @Override
    public void showPayError(String orderInfo) {
        // The presenter delivers the Alipay order string through this callback, so it starts the
        // Alipay payment rather than showing an error.
        payWithAlipay(orderInfo);
    }


    @OnClick(R2.id.btn_pay)
    public void onViewClick(View view) {
        if (payMode.equals("wxpay") || payMode.equals("alipay")) {
            // First of two presenter calls; the created order arrives in showTopPayOrder, which
            // then requests the payment parameters.
            presenter.createOrder("add_top", ownerId, petId, lostId, payMode, "");
        } else {
            showToast2(getString(R.string.select_mode_payment));
        }
    }

    @OnCheckedChanged(R2.id.cb_wechat)
    public void onWechatCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cb_alipay.setChecked(false);
            cb_wechat.setChecked(true);
            payMode = "wxpay";
        }
    }

    private void payWithAlipay(final String orderInfo) {
        // payV2 waits for the user to finish in Alipay, so it runs on its own thread, and the
        // result map goes back to the main thread through payHandler.
        Runnable payRun = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MineTopPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_MESSAGE_WHAT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRun);
        payThread.start();
    }


    /**
     * Built while the activity is constructed on the main thread, so this Handler uses the main
     * looper and handleMessage can show toasts and post events there.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_MESSAGE_WHAT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Any status other than "9000", including a missing one, takes the failure
                    // branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Reaches onEvent in this same activity, which opens order details and
                        // finishes.
                        EventBus.getDefault().post(new PayEvent(true));
                        Toast.makeText(MineTopPayActivity.this, R.string.pay_success, Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(MineTopPayActivity.this, R.string.pay_failure, Toast.LENGTH_SHORT).show();

                        EventBus.getDefault().post(new PayEvent(false));
                    }
                    break;

            }
        }
    };


    /**
     * 调起微信支付
     */
    @Override
    public void showWxPay(WXPayBean wxPay) {
        // Copies the seven signed fields from the server bean unchanged; sendReq only hands the
        // request to WeChat, and this activity reacts to the outcome solely in onEvent.
        PayReq payReq = new PayReq();
        payReq.appId = wxPay.getAppId();
        payReq.nonceStr = wxPay.getNonceStr();
        payReq.packageValue = wxPay.getPackageValue();
        payReq.partnerId = wxPay.getPartnerId();
        payReq.prepayId = wxPay.getPrepayId();
        payReq.sign = wxPay.getSign();
        payReq.timeStamp = wxPay.getTimeStamp();

        wxApi.sendReq(payReq);
    }


    @Override
    public void showTopPayOrder(MineTopPayOrderBean payInfo) {
        // Kept for onEvent, which reads its id after a successful payment; both payment paths pass
        // the same "lost" argument with the order id.
        order = payInfo;
        if (payMode.equals("wxpay")) {
            presenter.payWechat(payMode, payInfo.getId(), "lost");
        } else if (payMode.equals("alipay")) {
            presenter.payAlipay(payMode, payInfo.getId(), "lost");
        } else {
            showToast2("请选择支付方式");
        }
    }

    /**
     * Entries of params become Intent extras through ImagePreviewHelper.putExtras, and initData
     * reads them back under the IntentKeys names.
     */
    public static <T> void launch(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, MineTopPayActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }
}
