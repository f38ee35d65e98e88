/*
 * Lets the user pick one of two payment methods for an inquiry order and starts that payment. The
 * two check boxes act as a radio pair that sets payType, which starts on the WeChat route; the pay
 * button passes payType, the user token and the order id read in initData to the presenter. The
 * WxPayView callbacks receive the payment data: showWxPay turns its fields into a WeChat PayReq
 * sent through the API registered in initData, and showAlipayOrder runs the Alipay PayTask on a
 * worker thread whose result returns to the main thread through payHandler.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.common.entity.PayResult;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.inquiry.R;
import com.calmeno.inquiry.R2;
import com.calmeno.inquiry.presenter.PayPresenter;
import com.calmeno.inquiry.view.WxPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class InquiryPayActivity extends BaseActivity<PayPresenter> implements WxPayView {
    @BindView(R2.id.cb_alipay)
    CheckBox cb_alipay;
    @BindView(R2.id.cb_wechat)
    CheckBox cb_wechat;
    /**
     * Holds "wxpay" or "alipay"; onViewClick compares against these exact literals, so the
     * check-box handlers must set the same strings.
     */
    String payType = "wxpay";
    /**
     * Stays 0 when the launching intent carries no "order_id" extra, and that 0 is what the pay
     * request then sends.
     */
    private int orderId;

    /**
     * Tags the Alipay result message so handleMessage can pick it out from any other message sent
     * to payHandler.
     */
    private static final int PAY_RESULT_WHAT = 1001;
    private IWXAPI wxApi;

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }

    /**
     * 初始化微信
     */
    private void initWxApi() {
        // initData calls this before any payment can start, so wxApi is set by the time showWxPay
        // uses it.
        wxApi = WXAPIFactory.createWXAPI(this, IntentKeys.wechatAppId);
        wxApi.registerApp(IntentKeys.wechatAppId);
    }


    private void startAlipayPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(InquiryPayActivity.this);
                // payV2 blocks until the user leaves the payment screen, which is why this runs on
                // its own thread and not the main one.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_RESULT_WHAT;
                msg.obj = result;
                // The result map is passed back to the main thread because the Toasts and finish()
                // in handleMessage must run there.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with no Looper argument, so it binds to the looper of the thread creating the
     * activity, the main thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PAY_RESULT_WHAT:
                    // The cast matches what startAlipayPay places in msg.obj, the Map returned by
                    // payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish();
                        Toast.makeText(InquiryPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any other status, including a null one, lands here, since
                        // TextUtils.equals returns false when comparing null with "9000".
                        Toast.makeText(InquiryPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void showAlipayOrder(String data) {
        String orderInfo = data; // 订单信息

        startAlipayPay(orderInfo);
    }


    /**
     * initData reads an int extra named "order_id", so the map passed here needs that key for the
     * payment to carry a real order id.
     */
    public static <T> void start(Context context, Map<String, T> extras) {
        Intent intent = new Intent(context, InquiryPayActivity.class);
        ImagePreviewHelper.putExtras(intent, extras);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_pay;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @OnClick(R2.id.img_back)
    public void back(View view) {
        finish();
    }

    @Override
    protected void initData() {
        initWxApi();

        orderId = getIntent().getIntExtra("order_id", 0);


    }

    @OnCheckedChanged(R2.id.cb_alipay)
    public void onAlipayCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checking edge acts; unchecking is done by the other box's handler. Setting
        // cb_wechat to false calls onWechatCheckedChanged with false, which does nothing, so the
        // two handlers never bounce off each other.
        if (isChecked) {
            cb_wechat.setChecked(false);
            cb_alipay.setChecked(true);
            payType = "alipay";
        }
    }


    @OnClick(R2.id.btn_pay)
    public void onViewClick(View view) {
        {
            // Both branches send identical arguments; only the presenter method differs.
            if (payType.equals("wxpay")) {
                presenter.payByWechat(IntentKeys.bitmapCache, payType, AppConstants.LoginPrefs.getUserToken(), orderId, "question");
            } else if (payType.equals("alipay")) {
                presenter.payByAlipay(IntentKeys.bitmapCache, payType, AppConstants.LoginPrefs.getUserToken(), orderId, "question");
            } else {
                showToast("请选择支付方式");
            }
        }
    }

    @OnCheckedChanged(R2.id.cb_wechat)
    public void onWechatCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cb_alipay.setChecked(false);
            cb_wechat.setChecked(true);
            payType = "wxpay";
        }
    }


    @Override
    public void showWxPay(WXPayBean wxPayBean) {
        // Each field is copied unchanged from the server's response into the request that sendReq
        // hands to the WeChat app.
        PayReq request = new PayReq();
        request.appId = wxPayBean.getAppId();
        request.nonceStr = wxPayBean.getNonceStr();
        request.packageValue = wxPayBean.getPackageValue();
        request.partnerId = wxPayBean.getPartnerId();
        request.prepayId = wxPayBean.getPrepayId();
        request.sign = wxPayBean.getSign();
        request.timeStamp = wxPayBean.getTimeStamp();
        wxApi.sendReq(request);
    }
}
