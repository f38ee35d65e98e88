/*
 * Sends two requests for a FlagView through the HttpClient builder: a verification code to the
 * logged-in user's phone, and a caller-built parameter map to SUBMIT_URL. Each success reply is
 * parsed as a BaseResponse, and its outcome is reported through onFlagTwo or onFlagOne. Transport
 * errors only show a toast.
 */
package com.calmeno.sign.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.sign.view.FlagView;

import java.util.WeakHashMap;

public class SmsCodePresenter extends BasePresenter<FlagView> {
    public SmsCodePresenter(FlagView view) {
        super(view);
    }

     /**
      * The phone number is read from LoginPrefs' stored user info at call time, with act "getcode"
      * and type "3". Success calls onFlagTwo(true). A server failure never calls onFlagTwo(false)
      * and goes only to onErrorCode.
      */
     public void sendSmsCode(){
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act","getcode")
                .params("phone", AppConstants.LoginPrefs.getUserInfo().getPhone())
                .params("type","3")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The decoded data is only logged. The view receives nothing but the
                            // true flag.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json2", json);
                            view.onFlagTwo(true);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            Log.d("json2",baseResponse.toString());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * The caller's map is sent unchanged. A server reply reports onFlagOne(true) or
     * onFlagOne(false), while a transport error only shows a toast and calls neither flag.
     */
    public void submitParams(final WeakHashMap map) {
         HttpClient.builder()
                 .url(UrlConstants.SUBMIT_URL)
                 .params(map)
                 .success((response ->{
                     // The raw response is logged before the view check, so it is logged even when
                     // the view has been detached.
                     LogUtils.log("dddd>",response);
                     if (view == null) {
                         return;
                     }
                     BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                     if (baseResponse.isOk()) {
                         String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                         Log.d("json2", json);
                         view.onFlagOne(true);
                     } else {
                         view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                         Log.d("json2",baseResponse.toString());
                         view.onFlagOne(false);
                     }
                 }))
                 .error((code,msg) ->{
                     if (view == null) {
                         return;
                     }
                     view.showToast(msg);
                 })
                 .build()
                 .post();

    }
}
