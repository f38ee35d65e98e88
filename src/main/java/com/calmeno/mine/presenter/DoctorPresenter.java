/*
 * Fetches child cities, an advertisement list and a city id for a name, and submits a doctor
 * application, all as POST requests built with the HttpClient builder, with the results passed to
 * the attached AdvView. Every success callback takes the same path. It parses the body into
 * BaseResponse. If isOk is true, it Base64-decodes the data field into JSON and maps that with
 * Gson into the entity the view method expects. Otherwise it forwards the server's result code and
 * message to onErrorCode. Transport failures reach the ErrorCallback, are logged, and are shown as
 * a toast. Responses arrive after the calling method has returned, so the callbacks check the view
 * again before touching it.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.mine.view.AdvView;

import java.util.List;

/**
 * Presenter for an AdvView; the view given to the constructor goes to BasePresenter, and the
 * callbacks below read it back through the view field.
 */
public class DoctorPresenter extends BasePresenter<AdvView> {
    public DoctorPresenter(AdvView view){
        super(view);
    }
    /**
     * 加载城市级别
     */
    public void loadChildCities(String parentId,final int index) {
        // Sends act=getCity with parentid to API_URL. index is not sent: the closure keeps it and
        // hands it back to showCities, so a caller with several requests in flight can tell which
        // list a response belongs to.
        HttpClient.builder().url(UrlConstants.API_URL)
                .params("act", "getCity")
                .params("parentid", parentId)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // The callback runs after loadChildCities has returned; if the view has
                        // detached by then, the response is dropped.
                        if (!isViewAttached()) return;
                        BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The data field carries Base64 text; the decoded bytes become a
                            // String in the platform default charset before Gson reads them.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json",json);
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<CityBean>, so Gson builds CityBean elements rather than generic
                            // maps.
                            List<CityBean> cityBeanList = gson.fromJson(json, new TypeToken< List<CityBean>>() {}.getType());
                            view.showCities(index,cityBeanList);
                        } else {
                            // When the server answers but isOk is false, data is not decoded; only
                            // the result code and message reach the view.
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The failure is logged before the attach check, so it is recorded even
                        // when the view is gone.
                        Log.d("onErroronError",code+"  "+msg);
                        if (!isViewAttached()) return;
                        view.showToast(msg);
                    }
                }).build().post();
    }

    /**
     * 加载广告列表
     */
    public void loadAdvList() {
        // Checked before sending, so a detached view gets no request and no loading dialog.
        if (!isViewAttached()) return;
        HttpClient.builder().url(UrlConstants.API_URL)
                .params("act", "adv_list")
                .params("type", 5)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        // This callback tests view for null, whereas its sibling callbacks use
                        // isViewAttached.
                        if (view == null) return;
                        BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("jsonT","" + json);
                            // Uses the shared gson instance directly, whereas loadChildCities and
                            // locateCity create a local Gson.
                            List<AdvResultBean> dataResult  = gson.fromJson(json, new TypeToken<List<AdvResultBean>>() {}.getType());
                            view.showAdvList(dataResult);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);
                        if (!isViewAttached()) return;
                        view.showToast(msg);
                    }
                }).build().post();
    }

    public void locateCity(String cityName) {
        // Looks up a city by name through act=getCityId, with the name sent as keyword; the
        // decoded data is a single object, not a list.
        HttpClient.builder().url(UrlConstants.API_URL)
                .params("act","getCityId")
                .params("keyword", cityName)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (!isViewAttached()) return;
                        BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Gson gson = new Gson();
                            LocationResultBean resultBean = gson.fromJson(json, LocationResultBean.class);
                            // Gson returns null when the decoded JSON is empty or the literal
                            // null; in that case the view gets neither a location nor an error.
                            if (resultBean != null) {
                                view.showLocation(resultBean);
                            }
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);

                        if (!isViewAttached()) return;
                        view.showToast(msg);
                    }
                }).build().post();
    }
    /**
     * Every argument is sent as given, including nulls, to DOCTOR_URL with act=addDoctorJoin; the
     * loading dialog shows a message while the request is pending.
     */
    public void submitDoctorApply(String truename, String phone,
                                  String is_online, String is_certificate,
                                  String career_year, String inquiry_year,
                                  String best, String cityid, String intro,String code) {
        if (!isViewAttached()) return;
        HttpClient.builder().url(UrlConstants.DOCTOR_URL).params("act", "addDoctorJoin")
                .params("truename", truename).params("phone", phone)
                .params("is_online", is_online).params("is_certificate", is_certificate)
                .params("career_year", career_year).params("inquiry_year", inquiry_year)
                .params("best", best).params("cityid", cityid)
                .params("intro", intro).params("code", code)
                .loading(getContext(), "正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String body) {
                        if (!isViewAttached()) return;
                        BaseResponse baseResponse = gson.fromJson(body, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The decoded data is only logged; success reaches the view as
                            // showAdvEmpty, with no payload.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("submitApply", json);
                            view.showAdvEmpty();
                        }  else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);

                        if (!isViewAttached()) return;
                        view.showToast(msg);
                    }
                }).build().post();
    }
}
