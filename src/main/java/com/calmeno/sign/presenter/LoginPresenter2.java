/*
 * Drives the login screen's network calls and reports each result to a RepeatCheckView: requesting
 * an SMS code, logging in by id, logging in by SMS code, and logging in through a third-party
 * account. Each login builds a form map of device, timestamp and act fields and signs it with
 * SignUtils as the last step. It posts the map on the io scheduler and handles the reply on the
 * main thread. A successful login Base64-decodes the response data into UserInfoBeans for
 * showUserInfo. Third-party login runs in two steps: authorizeThirdParty stores the platform
 * profile in static IntentKeys fields, then calls loginByThirdParty, which reads those fields back
 * into its request.
 */
package com.calmeno.sign.presenter;

import android.app.Activity;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.sign.view.RepeatCheckView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter2 extends BasePresenter<RepeatCheckView> {
    private Activity activity;
    private UMShareAPI shareApi;
    /**
     * Values sent as the "type" field. authorizeThirdParty's onComplete picks index 0 for WEIXIN,
     * 1 for QQ and 2 for any other platform, so a platform that is neither WEIXIN nor QQ is
     * reported as "SINA".
     */
    private String[] platforms = {"WECHAT", "QQ", "SINA"};

    public LoginPresenter2(RepeatCheckView view, Activity activity) {
        super(view);
        this.activity = activity;
        // This instance is used only for the isInstall check. authorizeThirdParty fetches a fresh
        // instance for the activity it is given.
        this.shareApi = UMShareAPI.get(activity);
    }

    /**
     * 发送登录及动态码
     */
    public void sendLoginSmsCode(HashMap map) {
        // The caller's map is posted as given, with no device, timestamp or sign fields added
        // here. The loading indicator shown here is hidden in onNext or in onError.
        view.showLoading();
        HttpRequest.getApiService().requestCode(UrlConstants.API_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(RegisterResultBean bean) {
                        // The request map and reply are logged before the view check, so they are
                        // logged even after the view has been detached.
                        LogUtils.log("jsonlogin", "url:" + UrlConstants.API_URL + "\n" + new Gson().toJson(map) + "\n" + new Gson().toJson(bean));
                        // The reply can arrive after the view is gone. Each callback in this class
                        // returns early when view is null, and so skips all UI calls.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Only AppConstants.SUCCESS_CODE counts as sent. Any other result is passed to
                        // onErrorCode with the server message and no toast is shown.
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            view.onCodeSent(bean);
                            view.showToast("验证码已发送！");
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // A transport failure reports the throwable and then hides the loading
                        // indicator. No onErrorCode call is made, because there is no server
                        // result.
                        view.onRequestFailed(throwable);
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据用户id登录
     *
     * @param number 设备号
     */
    public void loginById(String number, String act, String phone, String id) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", number);
        // The timestamp is in whole seconds because the milliseconds are divided by 1000. For
        // example, 12345678 ms is sent as "12345".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        map.put("phone", phone);
        map.put("id", id);
        // The sign must be computed after every other field is in the map so that it covers all of
        // them. The "sign" key itself is added only after SignUtils.sign has read the map.
        map.put("sign", SignUtils.sign(map));
        HttpRequest.getApiService().requestLogin(UrlConstants.API_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(RegisterResultsBean bean) {
                        if (view == null) {
                            return;
                        }
                        // The message is cleared with an empty string before branching. A failure
                        // whose result is not 903 clears it a second time.
                        view.showMessage("");
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            // The data is decoded into UserInfoBeans and handed to the view as a
                            // non-third-party login.
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            UserInfoBeans userInfoBeans = new Gson().fromJson(json, UserInfoBeans.class);
                            bean.setUserInfoBean(userInfoBeans);
                            view.showToast("登录成功！");
                            view.showUserInfo(userInfoBeans,false);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                            // A result of 903 triggers onRepeatCheckDone. Any other failure only
                            // clears the message after onErrorCode has reported it.
                            if (bean.getResult() == 903) {
                                view.onRepeatCheckDone();
                            } else {
                                view.showMessage("");
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.showMessage("");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 短信登录
     */
    public void loginBySmsCode(String number, String act, String phone, String smsCode) {

        // The tip is shown before the request. Each callback that reaches the view then calls
        // showMessage with an empty string.
        view.showTip("登录中");
        final HashMap map = new HashMap();
        map.put("device_client", "1");
        map.put("device_number", number);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        map.put("phone", phone);
        map.put("sms_code", smsCode);
        map.put("sign", SignUtils.sign(map));
        HttpRequest.getApiService().requestLogin(UrlConstants.API_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(RegisterResultsBean bean) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        // Unlike sendLoginSmsCode, this logs the request and reply only when the
                        // view is still attached.
                        LogUtils.log("jsonlogin", "url:" + UrlConstants.API_URL + "\n" + new Gson().toJson(map) + "\n" + new Gson().toJson(bean));
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            UserInfoBeans userInfoBeans = new Gson().fromJson(json, UserInfoBeans.class);
                            bean.setUserInfoBean(userInfoBeans);
                            view.showToast("登录成功！");
                            view.showUserInfo(userInfoBeans,false);
                        }
                        else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                            // A result of 904 carries Base64 JSON data even though it is a
                            // failure. The data is parsed as a list of RepeatBean and passed to
                            // showRepeats after onErrorCode has run.
                            if (bean.getResult() == 904) {
                                String json = new String(Codec.BASE64.decode(bean.getData()));
                                Log.d("jsons", json);
                                Gson gson = new Gson();
                                List<RepeatBean> repeatBeans = gson.fromJson(json, new TypeToken<List<RepeatBean>>(){}.getType());
                                view.showRepeats(repeatBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 第三方快速登录
     */
    public void loginByThirdParty(String number, String act,String phone,String smsCode){
        final HashMap<String, String> map=new HashMap<>();
        map.put("device_client","1");
        map.put("device_number",number);
        map.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        map.put("act",act);
        // Phone and sms_code are included only when they are non-null. authorizeThirdParty passes
        // null for both, so its request carries neither field.
        if (phone != null){
            map.put("phone",phone);
        }
        // Openid, type, thumb and username are read from static IntentKeys fields that
        // authorizeThirdParty's onComplete fills in. Calling this method before authorization
        // sends whatever those fields currently hold.
        map.put("openid",IntentKeys.cachedValueA);
        map.put("type",IntentKeys.lastKey);
        if (smsCode!=null){
            map.put("sms_code",smsCode);
        }
        map.put("thumb",IntentKeys.currentValue);
        map.put("username",IntentKeys.cachedValueB);
        map.put("sign",SignUtils.sign(map));
        // The full signed map is logged, including openid and the sign.
        LogUtils.log("params",JSON.toJSONString(map));
        HttpRequest.getApiService().requestLogin(UrlConstants.API_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(RegisterResultsBean bean) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            UserInfoBeans userInfoBeans =new Gson().fromJson(json, UserInfoBeans.class);
                            bean.setUserInfoBean(userInfoBeans);
                            // The openid is persisted to UserPrefs only after a successful login.
                            // Passing true to showUserInfo marks this login as third-party, where
                            // the id and SMS paths pass false.
                            AppConstants.UserPrefs.setOpenid(IntentKeys.cachedValueA);
                            Log.d("jsonsssss11", AppConstants.UserPrefs.getOpenid());
                            view.showToast("登录成功！");
                            view.showUserInfo(userInfoBeans,true);
                        }
                        else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                            // Failure handling matches loginById: 903 triggers onRepeatCheckDone,
                            // and every other result clears the message.
                            if (bean.getResult() == 903) {
                                view.onRepeatCheckDone();
                            } else {
                                view.showMessage("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 第三方授权登录
     */
    public void authorizeThirdParty(final Activity activity, final SHARE_MEDIA platform) {
        try {
            // The platform app must be installed. Otherwise only the "未安装！" toast is shown and no
            // listener is registered.
            if (shareApi.isInstall(activity, platform)) {
                UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        if (view == null) {
                            return;
                        }
                        view.showToast("授权开始");
                        view.showTip("授权开始");
                        Log.d("onComplete", "onStart 授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onComplete ", "授权完成");

                        view.showToast("授权成功");


                        view.showMessage("");
                        view.showTip("登录中");
//                        获取相关授权信息
                        String uid = map.get("uid");
                        // The openid goes straight into shared static state that loginByThirdParty
                        // reads later. If the map has no openid, it is replaced by the uid further
                        // down.
                        IntentKeys.cachedValueA = map.get("openid");
                        String unionid=map.get("unionid");
                        String access_token = map.get("access_token");
                        String refresh_token=map.get("refresh_token");
                        String expires_in = map.get("expires_in");
                        IntentKeys.cachedValueB = map.get("name");
                        String gender = map.get("gender");
                        IntentKeys.currentValue = map.get("iconurl");
                        Log.d("onComplete",uid + "  " + IntentKeys.cachedValueA + " " + IntentKeys.currentValue);
                        // The icon URL is saved to UserPrefs as soon as authorization completes,
                        // before the login request has returned.
                        AppConstants.UserPrefs.setThirdHead(map.get("iconurl"));
                        if (platform == SHARE_MEDIA.WEIXIN) {

                            IntentKeys.lastKey = platforms[0];
                        }

                        else if (platform == SHARE_MEDIA.QQ) {

                            IntentKeys.lastKey = platforms[1];
                        }

                        else {
                            IntentKeys.lastKey = platforms[2];
                        }

                        // If the platform returned no openid, the uid takes its place. The login
                        // request is then sent with IntentKeys.bitmapCache as the device number,
                        // act "oauth_login", and null phone and SMS code.
                        if (IntentKeys.cachedValueA==null){
                            IntentKeys.cachedValueA=map.get("uid");
                        }
                        //发起第三方登录请求
                        loginByThirdParty(IntentKeys.bitmapCache, "oauth_login",null,null);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onComplete", "onError 授权失败");
                        view.showToast("授权失败");
                        view.showMessage("");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onComplete", "onCancel 授权取消");
                        view.showToast("授权取消");
                        view.showMessage("");
                    }
                });
            }
            else {
                view.showToast("未安装！");
            }
        } catch (Exception e) {
           // Exceptions thrown while checking installation or starting authorization are logged
           // and shown as "授权失败". The view is not null-checked here.
           Log.e("authorize", "authorize failed", e);
           view.showToast("授权失败");
        }

    }

}
