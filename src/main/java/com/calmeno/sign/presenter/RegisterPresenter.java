/*
 * Handles the registration screen's two requests: sending an SMS code and submitting the
 * registration form. Both show loading, post a form body on an io thread and handle the reply on
 * the main thread, where the indicator is hidden in onNext and onError alike. A success result
 * leads to onCodeSent or onRegisterSuccess, any other result goes to onErrorCode with the server's
 * message, and a transport error goes to onRequestFailed.
 */
package com.calmeno.sign.presenter;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.sign.view.RegisterResultView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterResultView> {


    public RegisterPresenter(RegisterResultView view) {
        super(view);
    }

    /**
     * Works like LoginPresenter.requestSmsCode: the map is posted unchanged, so the caller
     * supplies every field, including any signature.
     */
    public void requestSmsCode(HashMap<String, String> map) {

        view.showLoading();

        HttpRequest.getApiService().
                requestCode(UrlConstants.baseUrl, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultBean>() {

                    @Override
                    public void onNext(final RegisterResultBean resultBean) {
                        // The view can be gone by the time the reply arrives; the callbacks that
                        // use it stop here in that case.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {
                            // onCodeSent receives the whole result bean, not just the message.
                            view.onCodeSent(resultBean);
                            view.showToast("验证码已发送！");
                        } else {
                            view.onErrorCode(resultBean.getResult(), resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * act is sent as given, so the caller picks the server action; all six arguments go into the
     * form without checks here.
     */
    public void register(String act,String deviceNumber, String phone, String password, String password_2, String code) {
        view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        // Unix time in seconds, the same form the login requests use.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        map.put("phone", phone);
        map.put("password", password);
        // Both passwords are sent as entered; nothing here compares them.
        map.put("config_password", password_2);
        map.put("sms_code", code);
        // signature over the parameters above
        map.put("sign", SignUtils.generateSign(map));
        HttpRequest.getApiService().
                requestRegister(UrlConstants.baseUrl, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onNext(final RegisterResultsBean resultBean) {
                        if (view == null) {
                            return;
                        }
                        // Hidden before the branch so the indicator clears on both success and
                        // failure.
                        view.hideLoading();
                        if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {
                            // The toast comes first, then the view receives the full result bean.
                            view.showToast("密码修改成功，请重新登录！");
                            view.onRegisterSuccess(resultBean);
                        } else {
                            view.onErrorCode(resultBean.getResult(), resultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // onRequestFailed runs before hideLoading, the reverse of the order used
                        // in onNext.
                        view.onRequestFailed(e);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
