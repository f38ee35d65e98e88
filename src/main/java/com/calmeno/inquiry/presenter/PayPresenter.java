/*
 * Requests payment data for an order and passes it to a WxPayView, using either WeChat Pay or
 * Alipay. payByWechat and payByAlipay send the same parameters: device, timestamp, token, payment,
 * orderid and ordertype. They sign them with SignUtils, log a copy without the token, and post the
 * form to UrlConstants.PAY_URL. On a successful response the data field is decoded and parsed into
 * a WXPayBean for showWxPay, or into an AliPayBean whose alipay field goes to showAlipayOrder.
 * Each call shows the loading state first and hides it in whichever callback runs.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.AliPayBean;
import com.calmeno.common.entity.WXPayBean;
import com.calmeno.inquiry.view.WxPayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PayPresenter extends BasePresenter<WxPayView> {

    /**
     * The view is kept by BasePresenter as the view field that the callbacks null-check.
     */
    public PayPresenter(WxPayView linepayView) {
        super(linepayView);
    }


    /**
     * 微信支付
     */
    public void payByWechat(String device_number,String payment,String token,int orderid,String ordertype){
        // The loader opens before the request and closes in onNext or onError.
        view.showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("device_number", device_number);
        params.put("device_client", "1");
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("payment", payment);
        // The int order id is sent as decimal text, so 42 becomes "42".
        params.put("orderid", orderid + "");
        params.put("ordertype", ordertype);

        //加入签名
        String sign = SignUtils.getSign(params);
        // sign goes in only after getSign has the map with every other field, so it is not part of
        // that call.
        params.put("sign", sign);
        // 日志中不输出 token
        HashMap<String,String> loggedParams = new HashMap<String, String>(params);
        // The token is removed from a copy only; the map that is posted still carries it.
        loggedParams.remove("token");
        LogUtils.log("param",new Gson().toJson(loggedParams));

        // The post runs on the IO scheduler, and its callbacks arrive on the main thread.
        HttpRequest.getApiService().requestPostData(UrlConstants.PAY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A null view ends the callback before hideLoading or any other view call.
                        if (view == null) return;
                        view.hideLoading();
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            // The payload is passed through Codec.BASE64.decode and parsed as a WXPayBean,
                            // which the view uses to launch WeChat Pay.
                            String json = new String(Codec.BASE64.decode(bytes));
                            Log.d("json",json);
                            WXPayBean wxPayBean =new Gson().fromJson(json,WXPayBean.class);

                            view.showWxPay(wxPayBean);
                        }
                        else{
                            // A non-ok response passes the server's code and message to the view
                            // instead of a payment bean.
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        view.onRequestFailed(t);
                        // Here the failure is reported before the loader is hidden.
                        view.hideLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void payByAlipay(String device_number,String payment,String token,int orderid,String ordertype){
        // Same parameters, signing and URL as payByWechat; only the parsing of the response and
        // the view callback differ.
        view.showLoading();
        HashMap<String,String> params = new HashMap<String, String>();
        params.put("device_number", device_number);
        params.put("device_client", "1");
        params.put("timestamp", (long) (System.currentTimeMillis() / 1000) + "");
        params.put("token", token);
        params.put("payment", payment);
        params.put("orderid", orderid + "");
        params.put("ordertype", ordertype);

        //加入签名
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);

        // 日志中不输出 token
        HashMap<String,String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("token");
        // The logged copy omits token, while params keeps it for the request body.
        LogUtils.log("param",new Gson().toJson(loggedParams));


        HttpRequest.getApiService().requestPostData(UrlConstants.PAY_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) return;
                        view.hideLoading();
                        if (response.isOk()){
                            //请求成功
                            String bytes = response.getData();
                            // Unlike payByWechat, the decoded JSON is not written to Log.
                            String json = new String(Codec.BASE64.decode(bytes));

                            // The whole bean is parsed, but only its alipay field reaches the
                            // view, through showAlipayOrder.
                            AliPayBean aliPayBean =new Gson().fromJson(json,AliPayBean.class);

                            view.showAlipayOrder(aliPayBean.getAlipay());
                        }
                        else{
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if(view==null)return;
                        // The failure is reported first and the loader hidden after.
                        view.onRequestFailed(t);
                        view.hideLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
