/*
 * Runs the two network steps of phone registration for a RegisterView: asking for an SMS
 * verification code and submitting the account. Both requests go through the shared API service on
 * an IO thread, with results handled on the Android main thread. Both hide the loading indicator
 * on a reply or a failure. A result code other than AppConstants.SUCCESS_CODE goes to onErrorCode
 * with the server message. On a successful registration the data field is Base64-decoded, parsed
 * as JSON into UserInfoBeans and attached to the result before onRegisterSuccess.
 */
package com.calmeno.sign.presenter;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.sign.view.RegisterView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterPresenter2 extends BasePresenter<RegisterView> {


    public RegisterPresenter2(RegisterView view) {
        super(view);
    }
    /**
     * Posts the caller's map exactly as given; unlike register, no timestamp or sign is added
     * here, so the caller must put every field into the map.
     */
    public void sendVerifyCode(HashMap params){
        view.showLoading();
        HttpRequest.getApiService().requestCode(UrlConstants.BASE_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResultBean apiResult) {
                        if (view==null) return;
                        view.hideLoading();
                        // On success the view gets the raw response first, then the confirmation
                        // toast.
                        if (apiResult.getResult()== AppConstants.SUCCESS_CODE){
                            view.onCodeSent(apiResult);
                            view.showToast("验证码已发送！");
                        }else {
                            view.onErrorCode(apiResult.getResult(),apiResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null) return;
                        view.onRequestFailed(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Builds and signs its own map, unlike sendVerifyCode; the username argument is what goes out
     * under the phone key.
     */
    public void register(final String act, final String device_number, final String smscode, final String username, final String password){
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        // Seconds since the epoch, by integer division of the millisecond clock.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("act",act);
        params.put("phone",username);
        params.put("sms_code",smscode);
        params.put("password",password);
        // Computed last so every field above is in the map that getSign receives.
        params.put("sign", SignUtils.getSign(params));
        HttpRequest.getApiService().requestRegister(UrlConstants.BASE_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RegisterResultsBean apiResult) {
                        if (view==null) return;
                        view.hideLoading();
                        if (apiResult.getResult()== AppConstants.SUCCESS_CODE){
                            // data is a Base64 string; its decoded bytes are turned into text with
                            // the platform default charset and then read as JSON.
                            String  str = new String(Codec.BASE64.decode(apiResult.getData()));
                            UserInfoBeans mUser= new Gson().fromJson(str, UserInfoBeans.class);
                            // Attaching the parsed user lets onRegisterSuccess receive the account
                            // details together with the result code and message.
                            apiResult.setUserInfoBean(mUser);

                            view.showToast("注册成功！");
                            view.onRegisterSuccess(apiResult);
                        }else {
                            view.onErrorCode(apiResult.getResult(),apiResult.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view==null) return;
                        view.onRequestFailed(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
