/*
 * Loads and saves the user's profile for a PersonDataView: region lists, the profile save, the
 * current user info and an avatar upload. The first three build a form map of device fields, a
 * seconds timestamp, act and token, sign it with SignUtils and post it through the HttpRequest api
 * service with RxJava, with work on the io scheduler and callbacks on the main thread. Each
 * success reply carries Base64-encoded JSON in data, which is decoded with Codec.BASE64 and parsed
 * with Gson before it reaches the view. The upload goes through the HttpClient builder and also
 * reports progress as a percentage.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.mine.view.PersonDataView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfilePresenter extends BasePresenter<PersonDataView> {
    public UserProfilePresenter(PersonDataView view) {
        super(view);
    }

    // 获取地址信息
    public void loadCityList(String device_number, String act, String token, String parent_id, int position) {
        view.showLoadingImage();

        final Map<String, String> params = new HashMap<String, String>();

        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        params.put("act", act);

        // token is put unconditionally here, so a null token still leaves the key in the map with
        // a null value.
        params.put("token", token);
        params.put("parentid", parent_id);

        // The signature is computed from the map at this point, so keys added later would be
        // missing from its input.
        params.put("sign", SignUtils.sign(params));

        HttpRequest.getApiService().requestPostData(UrlConstants.DATA_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) {
                            return;
                        }
                        // The loading image is dismissed before the result code is checked, so it
                        // closes for success and error codes alike.
                        view.dismissLoadingImage();
                        if (response.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", jsonStr);
                            // The TypeToken keeps the List element type so Gson builds CityBean
                            // objects rather than generic maps.
                            List<CityBean> cityList = new Gson().fromJson(jsonStr, new TypeToken<List<CityBean>>() {}.getType());
                            view.showCities(position, cityList);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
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
     * Sends the edited profile fields, each put as given, so a null argument stays in the map as a
     * null value.
     */
    public void saveProfile(String device_number, String act, String token, String userid, String username, String thumb, String sex, String province, String city, String area) {
        view.showLoadingImage();
        final Map<String, String> params = new HashMap<String, String>();
        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        params.put("act", act);

        params.put("token", token);
        params.put("userid", userid);
        params.put("username", username);
        params.put("thumb", thumb);
        params.put("sex", sex);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);

        params.put("sign", SignUtils.sign(params));

        // log the request without the session token
        HashMap<String, String> logParams = new HashMap<>(params);
        // Only the copy loses token; params itself still carries token when it is turned into the
        // form below.
        logParams.remove("token");
        LogUtils.log("params",JSON.toJSONString(logParams));

        // This call prefixes API_PATH with BASE_URL, while the other requests in this presenter
        // pass a path alone.
        HttpRequest.getApiService().requestPostData(UrlConstants.BASE_URL+UrlConstants.API_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        if (response.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestPostData", jsonStr);
                            // The reply to a save is parsed as a PersonDataBean and handed to
                            // showPersonData.
                            PersonDataBean personDataBean = gson.fromJson(jsonStr, PersonDataBean.class);
                            view.showPersonData(personDataBean);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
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
     * 获取用户信息
     */
    public void loadUserInfo(String device_number, String act,String token) {
        // The loading image is shown here and dismissed in onComplete or onError. In RxJava,
        // onComplete does not run after onError, so onError dismisses the image itself.
        view.showLoadingImage();

        final Map<String, String> params = new HashMap<String, String>();

        params.put("device_client", "1");
        params.put("device_number", device_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

        params.put("act", act);
        params.put("token", token);

        params.put("sign", SignUtils.sign(params));


        HttpRequest.getApiService().requestPostData(UrlConstants.USER_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) {
                            return;
                        }
                        // A non-success code still ends in onComplete, so the loading image closes
                        // there in both branches.
                        if (response.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("jsonsssssss", jsonStr);
                            UserInfoBean user = new Gson().fromJson(jsonStr, UserInfoBean.class);
                            view.showUserInfo(user);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
    /**
     * Uploads the file at path under the form key "file" and, on success, passes the first
     * returned image URL to showToast6. It does nothing when no view is attached.
     */
    public void uploadAvatar(String path) {
        if (null==view){
            return;
        }

        view.showTip("正在上传");

        HttpClient.builder()
                .url(UrlConstants.UPLOAD_PATH)
                .file(new File(path))
                .uploadKey("file")
                .success(response -> {
                    if (null == view) {
                        return;
                    }
                    // The tip is closed before the body is parsed, so it closes whatever the reply
                    // holds.
                    view.showMessage("");

                    BaseResponse baseRes = gson.fromJson(response, BaseResponse.class);

                    // A null result from fromJson is handled like an error code, except that only
                    // clearCities runs and onErrorCode is not called.
                    if (baseRes != null) {
                        if (baseRes.isOk()) {
                            String jsonStr = new String(Codec.BASE64.decode(baseRes.getData()));
                            Log.d("json", jsonStr);
                            ImageBean results = new Gson().fromJson(jsonStr, ImageBean.class);
                            // Only the first entry of imgsrc is passed on; any further entries are
                            // ignored.
                            String imgsrc = results.getImgsrc().get(0);
                            view.showToast6(imgsrc);
                        } else {
                            view.onErrorCode(baseRes.getResult(), baseRes.getMsg());
                            view.clearCities();
                        }
                    } else {
                        view.clearCities();
                    }

                })
                .onLoading((total, current) -> {
                    // 上传进度百分比
                    int percent = (int) (100 * current / total);
                    // The log shows the raw current value, not the percentage.
                    Log.d("json", "progress" + current);
                    // Progress is computed and logged even with no view attached; only the view
                    // update is skipped.
                    if (null == view) {
                        return;
                    }
                    view.onError5(percent);
                })
                .error((code, msg) -> {
                    if (null == view) {
                        return;
                    }
                    // The error path shows the message, calls clearCities as the failed success
                    // branches do, and closes the tip opened at the start with showMessage("").
                    view.showToast(msg);
                    view.clearCities();
                    view.showMessage("");
                })
                .build()
                .upload();
    }
}
