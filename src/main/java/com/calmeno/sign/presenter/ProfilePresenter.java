/*
 * Loads and updates the user's profile data for a PersonDataView: a city list under a parent id,
 * the user info, a profile update and an avatar upload. Each of the three form requests builds a
 * map of device fields, a timestamp in seconds, act and token. It signs the map with SignUtils as
 * the last entry and posts it through HttpRequest on the io scheduler, observing the reply on the
 * main thread. A successful reply carries Base64-encoded JSON in getData, which Gson parses into
 * the bean the matching view method takes. A failure goes to onErrorCode with the server's result
 * and message. The avatar upload uses the HttpClient builder with callbacks instead of RxJava.
 */
package com.calmeno.sign.presenter;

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
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.UserInfoBean;
import com.calmeno.sign.view.PersonDataView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ProfilePresenter extends BasePresenter<PersonDataView> {

    public ProfilePresenter(PersonDataView view) {
        super(view);
    }

    /**
     * 请求城市列表
     *
     * @param timestamp 设备号
     * @param act       动作
     * @param token     用户凭证
     */
    public void loadCityList(final String timestamp, String act, String token, String parentid, final int level) {
        // The loading image is dismissed in onNext or in onError, whichever one runs.
        view.showLoadingImage();
        HashMap map = new HashMap();
        map.put("device_client", "1");
        // The parameter named timestamp is sent as device_number. The actual timestamp is computed
        // on the next line.
        map.put("device_number", timestamp);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        map.put("token", token);
        map.put("parentid", parentid);
        // The sign is taken over every field already in the map, so it has to stay the last entry
        // added.
        map.put("sign", SignUtils.sign(map));
        HttpRequest.getApiService().requestPostData(UrlConstants.POST_DATA_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            Gson gson = new Gson();
                            List<CityBean> cityList = gson.fromJson(json, new TypeToken<List<CityBean>>() {
                            }.getType());
                            // The level is passed back unchanged so the view can tell which
                            // request this list answers. For example, a call with level 2 ends in
                            // showCities(2, cityList).
                            view.showCities(level, cityList);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新个人资料
     * @param timestamp 设备号
     */
    public void updatePersonData(String timestamp,String act,String token,String userid,String username,String thumb,String sex,String province,String city,String area){
        // The loading image is dismissed in onNext or in onError.
        view.showLoadingImage();
        HashMap params=new HashMap();
        params.put("device_client","1");
        params.put("device_number",timestamp);
        params.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        params.put("act",act);
        params.put("token",token);
        params.put("userid",userid);
        params.put("username",username);
        params.put("thumb",thumb);
        params.put("sex",sex);
        params.put("province",province);
        params.put("city",city);
        params.put("area",area);
        params.put("sign",SignUtils.sign(params));
        // 日志中不输出用户凭证
        HashMap logParams = new HashMap(params);
        logParams.remove("token");
        LogUtils.log("params", JSON.toJSONString(logParams));
        // The target URL is built from HOST plus PERSON_DATA_PATH rather than taken from a single
        // URL constant.
        HttpRequest.getApiService().requestPostData(UrlConstants.HOST+UrlConstants.PERSON_DATA_PATH, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view==null){
                            return;
                        }
                        view.dismissLoadingImage();
                        if (baseResponse.isOk()){
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            PersonDataBean personDataBean = gson.fromJson(json,PersonDataBean.class);
                            view.showPersonData(personDataBean);
                        }else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view==null){
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     *个人信息数据请求数据
     *@param timestamp 设备号
     *@param act 动作
     *@param token 用户凭证
     */

    public void loadUserInfo(String timestamp,String act,String token ){
        // In this method the loading image is dismissed by onComplete or onError, not by onNext.
        view.showLoadingImage();
        HashMap map= new HashMap();
        map.put("device_client","1");
        map.put("device_number",timestamp);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act",act);
        map.put("token",token);
        map.put("sign",SignUtils.sign(map));
        HttpRequest.getApiService().requestPostData(UrlConstants.USER_INFO_URL, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) {
                            return;
                        }
                        // The loading image is not dismissed here. onComplete or onError
                        // dismisses it.
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsonsssssss", json);
                            UserInfoBean UserInfoBean=new Gson().fromJson(json, UserInfoBean.class);
                            view.showUserInfo(UserInfoBean);
                        }else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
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

                    // RxJava delivers at most one of onComplete and onError, so the loading image
                    // is dismissed once on either path.
                    @Override
                    public void onComplete() {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                    }
                });

    }
    /**
     * 图片上传
     */
    public void uploadAvatar(File file){
        // The file is sent as a multipart upload under the form key "file". Progress, success and
        // error each arrive through their own callback.
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(file)
                //指定上传key
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // The raw response string is parsed here because the builder callback
                        // delivers text. Gson returns null for an empty string, and that case goes
                        // to the failure branch without calling onErrorCode.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                      if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ImageBean uploadAvatarData = new Gson().fromJson(json, ImageBean.class);
                            // Only the first entry of getImgsrc is used, and it is handed to
                            // view.showError.
                            String imgUrl=uploadAvatarData.getImgsrc().get(0);
                            view.showError(imgUrl);
                        } else {
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            // onUploadFailed is called on every server-side failure, whether or
                            // not the response could be parsed.
                            view.onUploadFailed();
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Progress is a whole percentage. For example, 512 bytes sent of 2048
                        // gives 512*100/2048 = 25. Multiplying before dividing keeps the integer
                        // result from truncating to zero.
                        int progress = (int) (current * 100 / total);
                        // This logs the raw byte count, not the percentage.
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.onStatusChanged(progress);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        // A transport error shows the error message and marks the upload as
                        // failed.
                        view.onUploadFailed();
                    }
                })
                .build()
                .upload();
    }

}
