/*
 * Drives the sign-in screen's network calls: requesting an SMS code, and logging in by phone, by
 * password or through a third-party account. Each login builds a form map of device, timestamp and
 * action fields and adds a signature computed over that map. It posts the map through requestLogin
 * on an io thread and handles the reply on the main thread, where user data arrives as
 * Base64-encoded JSON. Third-party login runs in two steps: authorize fetches the platform profile
 * and stores openid, name, avatar and platform type in static fields of IntentKeys and
 * AppConstants, then calls loginByThirdParty, which reads those static values back.
 */
package com.calmeno.sign.presenter;

import android.app.Activity;
import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.common.entity.UserInfoBeans;
import com.calmeno.sign.view.RepeatCheckCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<RepeatCheckCallback> {
    /**
     * Obtained once in the constructor and used in authorize only to check whether the chosen
     * platform's app is installed.
     */
    private UMShareAPI shareApi;
    private Activity activity;
    // platform type values sent with the third-party login
    private String[] platforms = new String[]{"WECHAT", "QQ", "SINA"};

    public LoginPresenter(RepeatCheckCallback view, Activity activity) {
        super(view);
        this.activity = activity;
        // UMShareAPI.get ties the share API to the activity passed in here.
        this.shareApi = UMShareAPI.get(activity);
    }


    /**
     * Sends the caller's map as it is: no timestamp or sign is added here, so the caller must put
     * every field the server needs, signature included. The loading indicator shown first is
     * hidden in both onNext and onError.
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
                        // The view can be gone by the time the reply arrives on the main thread;
                        // each callback that touches the view stops at this kind of check in that
                        // case.
                        if (view == null) {
                            return;
                        }
                        // Hidden before the result check so the indicator is dismissed on both
                        // success and failure.
                        view.hideLoading();
                        if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {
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
     * Logs in with a phone number and id; unlike the password login, no tip or loading is shown
     * before the request.
     */
    public void loginByPhone(final String deviceNumber, final String action, final String phone, final String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        // Seconds, not milliseconds: 1234567890123 ms divided by 1000 gives "1234567890".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", action);
        map.put("phone", phone);
        map.put("id", id);
        // generateSign sees the map as filled so far, so every field that should be covered must
        // be put before this line and none after it.
        map.put("sign", SignUtils.generateSign(map));
        HttpRequest.getApiService().
                requestLogin(UrlConstants.baseUrl, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onNext(final RegisterResultsBean resultBean) {
                        if (view == null) {
                            return;
                        }
                        // Called with an empty string before the result is checked; on a failure
                        // other than 903 it is called a second time below.
                        view.showMessage("");
                        if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {
                            // The data field holds Base64 text; the decoded bytes become a String
                            // in the platform default charset, then Gson maps that JSON into
                            // UserInfoBeans.
                            String json = new String(Codec.BASE64.decode(resultBean.getData()));
                            Log.d("jsonsssss", json);
                            UserInfoBeans userInfo = new Gson().fromJson(json, UserInfoBeans.class);
                            resultBean.setUserInfoBean(userInfo);
                            view.showToast("登录成功！");
                            // The second argument is false here; loginByThirdParty passes true
                            // when it was called without a phone.
                            view.showUserInfo(userInfo, false);
                        } else {
                            view.onErrorCode(resultBean.getResult(), resultBean.getMsg());
                            // For result 903, after onErrorCode has run, the view gets
                            // onRepeatCheckDone instead of a second showMessage call.
                            if (resultBean.getResult() == 903) {
                                view.onRepeatCheckDone();
                            } else {
                                view.showMessage("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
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
     * Same request shape as loginByPhone but with a password in place of the id, and the view
     * shows a tip before the call.
     */
    public void loginByPassword(final String deviceNumber, final String action, String phone, String password) {
        view.showTip("登录中");
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", action);
        map.put("phone", phone);
        map.put("password", password);
        map.put("sign", SignUtils.generateSign(map));
        HttpRequest.getApiService().
                requestLogin(UrlConstants.baseUrl, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                    @Override
                    public void onNext(final RegisterResultsBean resultBean) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(resultBean.getData()));
                            UserInfoBeans userInfo = new Gson().fromJson(json, UserInfoBeans.class);
                            resultBean.setUserInfoBean(userInfo);
                            view.showToast("登录成功！");
                            view.showUserInfo(userInfo, false);

                        } else {
                            // onErrorCode runs for every failed result, 904 included, before the
                            // list below is shown.
                            view.onErrorCode(resultBean.getResult(), resultBean.getMsg());
                            // 904: the phone is linked to several accounts
                            if (resultBean.getResult() == 904) {
                                // Here the data field decodes to a JSON array rather than a single
                                // user object.
                                String json = new String(Codec.BASE64.decode(resultBean.getData()));
                                Log.d("jsons", json);
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<RepeatBean>, which a plain class literal would lose to
                                // erasure, so Gson builds RepeatBean elements.
                                List<RepeatBean> repeats = new Gson().fromJson(json, new TypeToken<List<RepeatBean>>() {
                                }.getType());
                                view.showRepeats(repeats);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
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
     * phone and code are optional: when null they are left out of the map and so out of the
     * signature. openid, type, thumb and username are not parameters but static values that
     * authorize fills in, so calling this before authorize has completed sends whatever those
     * fields hold at that moment.
     */
    public void loginByThirdParty(final String deviceNumber, final String action, final String phone, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", deviceNumber);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", action);
        if (phone != null) {
            map.put("phone", phone);
        }
        map.put("openid", IntentKeys.cachedValueA);
        map.put("type", IntentKeys.lastKey);
        if (code != null) {
            map.put("sms_code", code);
        }
        // The current value here is the avatar URL that authorize stored from the platform's
        // iconurl.
        Log.d("onComplete", AppConstants.CurrentValueAccessor.getCurrentValue() + "  iconurl ");
        map.put("thumb", AppConstants.CurrentValueAccessor.getCurrentValue());
        map.put("username", IntentKeys.cachedValueB);
        map.put("sign", SignUtils.generateSign(map));
        // Logs the full request map as JSON, signature included.
        LogUtils.log("requestThirdLogin", " " + JSON.toJSONString(map));
        HttpRequest.getApiService().
                requestLogin(UrlConstants.baseUrl, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RegisterResultsBean>() {
                              @Override
                              public void onNext(final RegisterResultsBean resultBean) {
                                  if (view == null) {
                                      return;
                                  }
                                  view.showMessage("");
                                  if (resultBean.getResult() == AppConstants.SUCCESS_CODE) {

                                      String json = new String(Codec.BASE64.decode(resultBean.getData()));
                                      Log.d("jsonsssss", json);
                                      UserInfoBeans userInfo = new Gson().fromJson(json, UserInfoBeans.class);
                                      resultBean.setUserInfoBean(userInfo);
                                      // Only a successful login persists the openid into
                                      // UserPrefs.
                                      AppConstants.UserPrefs.setOpenid(IntentKeys.cachedValueA);
                                      Log.d("jsonsssss", AppConstants.UserPrefs.getOpenid());
                                      view.showToast("登录成功！");
                                      // A call without a phone, as authorize makes, reports true;
                                      // a call with a phone reports false.
                                      view.showUserInfo(userInfo, phone == null);

                                  } else {
                                      view.onErrorCode(resultBean.getResult(), resultBean.getMsg());
                                      // Same 903 handling as in loginByPhone.
                                      if (resultBean.getResult() == 903) {
                                          view.onRepeatCheckDone();
                                      } else {
                                          view.showMessage("");
                                      }
                                  }
                              }

                              @Override
                              public void onError(Throwable e) {
                                  if (view == null) {
                                      return;
                                  }
                                  view.onRequestFailed(e);
                                  view.showMessage("");
                              }

                              @Override
                              public void onComplete() {

                              }

                              @Override
                              public void onSubscribe(Disposable d) {

                              }
                          }

                );


    }


    /**
     * Fetches the user's profile from the chosen platform and, on success, chains straight into
     * loginByThirdParty. Exceptions thrown while starting the request are caught below, logged and
     * reported with a toast.
     */
    public void authorize(Activity activity, SHARE_MEDIA btnSdk) {
        try {
            // Checks installation first; if the app is missing, only a toast is shown and no auth
            // request is made.
            if (shareApi.isInstall(activity, btnSdk)) {
                UMShareAPI.get(activity).getPlatformInfo(activity, btnSdk, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (view == null) {
                            return;
                        }
                        view.showToast("授权开始");
                        view.showTip("授权开始");
                        Log.d("onComplete", "onStart 授权开始");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onComplete ", "授权完成");

                        view.showToast("授权成功");
                        view.showMessage("");
                        view.showTip("登录中");


                        String uid = map.get("uid");
                        String unionid = map.get("unionid");
                        String access_token = map.get("access_token");
                        String refresh_token = map.get("refresh_token");
                        String expires_in = map.get("expires_in");
                        String gender = map.get("gender");

                        // These static fields are the hand-off to loginByThirdParty, which reads
                        // them back as openid and username.
                        IntentKeys.cachedValueA = map.get("openid");
                        IntentKeys.cachedValueB = map.get("name");
                        // The avatar URL is kept twice: as the current value, which is sent as
                        // thumb, and in UserPrefs through setThirdHead.
                        AppConstants.CurrentValueAccessor.setCurrentValue(map.get("iconurl"));
                        Log.d("onComplete1111", uid + "  " + IntentKeys.cachedValueA + "  " + AppConstants.CurrentValueAccessor.getCurrentValue());
                        AppConstants.UserPrefs.setThirdHead(map.get("iconurl"));

                        // Maps the platform to a type string from the platforms array: WEIXIN
                        // gives "WECHAT", QQ gives "QQ", and any other platform falls through to
                        // "SINA".
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            IntentKeys.lastKey = platforms[0];
                        } else if (share_media == SHARE_MEDIA.QQ) {
                            IntentKeys.lastKey = platforms[1];
                        } else {
                            IntentKeys.lastKey = platforms[2];
                        }
                        // fall back to the uid when the platform gives no openid
                        if (IntentKeys.cachedValueA == null) {
                            // Runs after the type is chosen, so when openid is missing the uid is
                            // what loginByThirdParty sends as openid.
                            IntentKeys.cachedValueA = map.get("uid");
                        }
                        // IntentKeys.bitmapCache is passed as the device number, with action
                        // "oauth_login" and no phone or code, so the success path calls
                        // showUserInfo with true.
                        loginByThirdParty(IntentKeys.bitmapCache, "oauth_login", null, null);


                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // Failure and cancel both end with a toast and an empty showMessage,
                        // without starting any login.
                        Log.d("onComplete", "onError 授权失败");
                        view.showToast("授权失败");
                        view.showMessage("");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onComplete", "onCancel 授权取消");
                        view.showToast("授权取消");
                        view.showMessage("");
                    }
                });
            } else {
                view.showToast("未安装！");
            }
        } catch (Exception e) {
            Log.e("authorize", "authorize failed", e);
            view.showToast("授权失败");

        }
    }
}
