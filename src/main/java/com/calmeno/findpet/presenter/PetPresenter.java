/*
 * Sends signed form requests for the lost-and-found pet screens and hands the decoded results to a
 * PetListView. Each public method fills a string map with the device client, device number, a
 * seconds timestamp, the action and usually the token, adds its own fields, and finishes with a
 * sign value computed from that map. The request runs on the RxJava IO scheduler and the observer
 * runs on the Android main thread, where a successful reply's Base64 data is decoded to JSON and
 * parsed with Gson. Server-side failures go to onErrorCode, transport errors to onRequestFailed,
 * and every observer callback returns early once the view is detached.
 */
package com.calmeno.findpet.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.FindPetListResultBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.findpet.view.PetListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 失物招领相关业务
 */

public class PetPresenter extends BasePresenter<PetListView> {

    public PetPresenter(PetListView v) {
        super(v);
    }

    /**
     * 获取广告banner的列表
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     * @param type 类型
     */
    public void loadAdvList(final String devices_number, final String act, final String token, final String type) {
        // sign is computed from the map as it stands when that line runs, so any field added after
        // it is not part of its input; new fields must go above it.
        final Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", devices_number);
        // Milliseconds are cut to whole seconds by integer division: 1234567 ms becomes "1234".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        // A token that StringUtils treats as empty is left out of the form entirely rather than
        // sent blank.
        if (!StringUtils.isEmpty(token))
            params.put("token", token);
        params.put("type", type);
        // The banner list always asks for the first page of 10 entries.
        params.put("p", "1");
        params.put("rollpage", "10");
        params.put("sign", SignUtils.sign(params));

        // subscribeOn moves the network call to the IO scheduler and observeOn delivers the
        // callbacks on the main thread, which is where the view methods are called.
        HttpRequest
                .getApiService()
                .requestPostData(UrlConstants.API_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) return;
                        // isOk decides success here; the list methods below compare getResult with
                        // AppConstants.SUCCESS_CODE instead.
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsondev1", json);
                            // A TypeToken keeps the List element type, which a plain class literal
                            // would lose to erasure, so Gson builds AdvResultBean objects rather
                            // than generic maps.
                            List<AdvResultBean> advResultBeanList = new Gson().fromJson(json, new TypeToken<List<AdvResultBean>>() {
                            }.getType());
                            view.showAdvList(advResultBeanList);
                        } else {
                            // Rejected replies in this class pass both the server's code and
                            // message to onErrorCode.
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logging runs before the view check so failures are recorded even after
                        // the view is gone; a null exception message is logged as "null".
                        Log.d("onErroronError", String.valueOf(e.getMessage()));
                        if (view == null) return;
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按关键字搜索宠物
     */
    public void searchPets(final String devices_number, final String act, final String token, String keyWord) {
        final Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", devices_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        if (!StringUtils.isEmpty(token))
            params.put("token", token);
        // Only the keyword is added to the common fields; no paging values are sent with a search.
        params.put("keyword", keyWord);
        params.put("sign", SignUtils.sign(params));
        HttpRequest
                .getApiService()
                .requestPetList(UrlConstants.API_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean bean) {
                        if (view == null) return;
                        // showContent is called for every reply, before the result code is looked
                        // at.
                        view.showContent();
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("jsondev1", json);
                            // The decoded search reply is parsed as a LocationResultBean and
                            // passed to showLocation; a null parse result is not passed on.
                            LocationResultBean locationResultBean = new Gson().fromJson(json, LocationResultBean.class);
                            if (locationResultBean != null) {
                                view.showLocation(locationResultBean);
                            }
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onErroronError", String.valueOf(e.getMessage()));
                        if (view == null) return;
                        view.onRequestFailed(e);
                        // On a transport failure onRequestFailed is reported before showContent,
                        // the reverse of the order in onNext.
                        view.showContent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取发现宠物的列表
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     * @param latitude 纬度
     * @param longitude 经度
     * @param cityid 城市的id
     * @param type 类型
     * @param key_word 用户搜索的关键字
     * @param p 页数
     * @param rollPage 条数
     * @param isRefresh 是否是刷新
     */
    public void loadFindPetList(final String devices_number, final String act, String token, double longitude, double latitude, String cityid,
                         final int factor, int type, int type_s, final String key_word, final int p, final int rollPage, final boolean isRefresh){
        Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", devices_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        if (!StringUtils.isEmpty(token))
            params.put("token", token);
        // The raw coordinates are logged before the zero checks below decide whether they are
        // sent.
        Log.d("requestFindPetData", longitude + "   " + latitude);
        // A coordinate equal to 0 counts as absent and its field is left out; cityid and keyword
        // are likewise left out only when null.
        if (longitude != 0)
            params.put("longitude", "" + longitude);
        if (latitude != 0)
            params.put("latitude", "" + latitude);
        if (cityid != null)
            params.put("cityid", "" + cityid);
        params.put("factor", "" + factor);
        params.put("type", "" + type);
        params.put("type_s", "" + type_s);
        if (key_word != null)
            params.put("keyword", key_word);
        // A refresh always requests page "1", whatever p holds; otherwise p is sent as given.
        if (isRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", "" + p);
        }
        params.put("rollpage", "" + rollPage);
        params.put("sign", SignUtils.sign(params));
        HttpRequest
                .getApiService()
                .requestPetList(UrlConstants.API_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean bean) {
                        if (view == null) return;
                        // showContent follows a refresh and showRetry follows a load-more, both
                        // here and in onError.
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("jsondev1", json);
                            // The catch covers both malformed JSON and a list access that throws,
                            // answering with a null list and the unchanged page p.
                            try {
                                FindPetListResultBean findPetListResultBean = new Gson().fromJson(json, FindPetListResultBean.class);
                                view.showPetList(findPetListResultBean.getLists(), isRefresh);
                                // onErrorCode(int) carries the next page number. After a refresh
                                // an empty list gives 2, otherwise p + 1, computed from the
                                // caller's p rather than the "1" that was sent. After a load-more
                                // with p = 3, ten items give 4 and an empty list keeps 3.
                                if (isRefresh) {
                                    if (findPetListResultBean.getLists().size() == 0) {
                                        view.onErrorCode(2);
                                    } else {
                                        view.onErrorCode(p + 1);
                                    }
                                } else {
                                    if (findPetListResultBean.getLists().size() == 0) {
                                        view.onErrorCode(p);
                                    } else {
                                        view.onErrorCode(p + 1);
                                    }
                                }
                            } catch (Exception e) {
                                view.showPetList(null, isRefresh);
                                view.onErrorCode(p);
                            }
                        } else {
                            // A server-side failure reports the code and message but never calls
                            // showPetList.
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onErroronError", String.valueOf(e.getMessage()));
                        if (view == null) return;
                        view.onRequestFailed(e);
                        if (isRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取banner图片
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     */
    public void loadDiseases(final String devices_number, final String act, final String token) {
        Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", devices_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        // Unlike the other requests, token is put unconditionally here, even when empty.
        params.put("token", token);
        params.put("sign", SignUtils.sign(params));
        HttpRequest
                .getApiService()
                .requestDiseasesList(UrlConstants.API_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InquityDiseaseResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InquityDiseaseResultsBean bean) {
                        if (view == null) return;
                        if (bean.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("jsondev1", json);
                            // A decoded body of exactly "[]" means no banners, and the method
                            // returns without calling the view.
                            if (json.equals("[]"))
                                return;
                            ImageResultBean imageResultBean = new Gson().fromJson(json, ImageResultBean.class);
                            view.showBannerImages(imageResultBean);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating a trailing gap turns a missing exception message into the
                        // text "null  " instead of passing null to Log.d.
                        Log.d("onErroronError", e.getMessage() + "  ");
                        if (view == null) return;
                        view.onRequestFailed(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 提交发现宠物的信息
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     * @param uId 用户的id
     * @param lostId 发布内容的id
     * @param type 类型
     */
    public void submitFindPetInfo(final String devices_number, final String token, final String act,
                                  int uId, int lostId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", devices_number);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("token", token);
        params.put("act", act);
        // The numeric ids and type are sent as decimal strings. In this method's parameter list
        // token comes before act, unlike the other methods, so callers must pass them in that
        // order.
        params.put("userid", uId + "");
        params.put("lostid", lostId + "");
        params.put("type", type + "");
        params.put("sign", SignUtils.sign(params));
        HttpRequest
                .getApiService()
                .requestPostData(UrlConstants.ACTION_URL, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) return;
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsons", json);
                            // A successful reply is handed whole to showResponseError; the decoded
                            // JSON is only logged.
                            view.showResponseError(baseResponse);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                        // showMessage("") runs after either branch, so the view hears about every
                        // submission that got a reply.
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onErroronError", String.valueOf(e.getMessage()));
                        if (view == null) return;
                        view.onRequestFailed(e);
                        // The failure path ends with the same showMessage("") call as onNext, so
                        // both outcomes close the same way.
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
