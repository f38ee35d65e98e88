/*
 * Loads the lists behind an inquiry screen: a doctor search, a location lookup, a paged filtered
 * list and a paged list of inquiry types. The doctor search posts a WeakHashMap through the
 * HttpClient builder; the rest build a signed form map and go through RxJava with callbacks on the
 * main thread. Each reply carries Base64 JSON in its data field, which is decoded and parsed with
 * Gson into the bean each view method expects. For the paged calls the caller supplies the page
 * number and isFirstPage, and on success the presenter hands the next page number back through
 * setPage, so the view holds paging state between calls. isFirstPage also decides whether
 * showContent or showRetry ends the loading state.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.FindPetListResultBean;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.inquiry.view.InquiryPetView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class InquiryListPresenter2 extends BasePresenter<InquiryPetView> {

    public InquiryListPresenter2(InquiryPetView view) {
        super(view);
    }

    /**
     * 热门医生列表
     */
    public void searchDoctors(String keywords) {
        // WeakHashMap entries can be dropped once a key is no longer strongly referenced; these
        // keys are string literals, which stay referenced, so any key added here should stay
        // reachable the same way.
        final WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "getdoctorlist");
        params.put("keywords", keywords);
        // Always asks for page 1 with rollpage 10000, so this call does no paging of its own and
        // sends no signature or token.
        params.put("p", 1);
        params.put("rollpage", 10000);

        HttpClient.builder()
                .url(UrlConstants.doctorListUrl)
                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // isViewAttached is used here in place of the null check the other
                        // callbacks make.
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseResponse result = gson.fromJson(response, BaseResponse.class);
                        if (result.isOk()) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            LogUtils.log("json", "getdoctorlist:" + jsonStr);

                            // The anonymous TypeToken subclass keeps the generic List element type
                            // for Gson, which a plain class literal cannot carry.
                            Type type = new TypeToken<List<InquityHotDoctorResultItemBean>>() {
                            }.getType();
                            List<InquityHotDoctorResultItemBean> listBean = new Gson().fromJson(jsonStr, type);

                            view.showHotDoctors(listBean);
                        } else {
                            // A non-success result goes to onErrorCode and the doctor list is left
                            // as it was.
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 加载位置信息
     */
    public void loadPetList(String deviceNumber, String act, String token, String keyword) {
        // The loading image shown here is dismissed in both onNext and onError.
        view.showLoadingImage();

        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        // With no token, the key is left out of the map entirely, so it is neither sent nor
        // signed.
        if (token != null) {
            params.put("token", token);
        }
        params.put("keyword", keyword);
        params.put("sign", SignUtils.sign(params));

        HttpRequest
                .getApiService()
                .requestPetList(UrlConstants.petListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//订阅事件工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean result) {
                        // Loading ends and content is shown before the result code is checked, so
                        // both branches leave the screen out of its loading state.
                        view.dismissLoadingImage();

                        view.showContent();
                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("jsongev", jsonStr);

                            // The decoded payload is parsed as LocationResultBean; Gson returns
                            // null for empty input, and then nothing is shown.
                            LocationResultBean locationResultBean = new Gson().fromJson(jsonStr, LocationResultBean.class);
                            if (locationResultBean != null) {
                                view.showLocation(locationResultBean);
                            }
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.showContent();
                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 按位置和筛选条件分页加载列表
     */
    public void findPetList(String deviceNumber, String act, String token,
                            double longitude, double latitude, String cityId, int factor, int type, int typeS,
                            String keyword, final int page, int rollpage, final boolean isFirstPage) {
        // Builds the location and filter fields, signs them and requests one page; the result goes
        // to showPets and the next page number to setPage.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        if (token != null) {
            params.put("token", token);
        }

        // Numbers are sent as text by string concatenation, so a longitude of 120.5 is sent as
        // "120.5".
        params.put("longitude", longitude + "");
        params.put("latitude", latitude + "");
        params.put("cityid", cityId + "");
        params.put("factor", factor + "");
        params.put("type", type + "");
        params.put("type_s", typeS + "");
        if (keyword != null) {
            params.put("keyword", keyword);
        }

        // isFirstPage overrides page: the request always asks for "1" then, whatever page holds.
        if (isFirstPage) {
            params.put("p", "1");
        } else {
            params.put("p", page + "");
        }
        params.put("rollpage", rollpage + "");
        params.put("sign", SignUtils.sign(params));

        HttpRequest
                .getApiService()
                .requestPetList(UrlConstants.petListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//订阅事件工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new Observer<PetListResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean result) {
                        // isFirstPage picks the view call that ends loading: showContent for the
                        // first page, showRetry for later ones.
                        if (isFirstPage) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("jsongev", jsonStr);
                            // A parse failure, or a null bean failing at getLists, lands in the
                            // catch, so showPets is still called, with null.
                            try {
                                FindPetListResultBean findPetListResultBean = new Gson().fromJson(jsonStr, FindPetListResultBean.class);
                                view.showPets(findPetListResultBean.getLists(), isFirstPage);
                            } catch (Exception e) {
                                view.showPets(null, isFirstPage);
                            }
                            // The next page follows the page actually asked for: a first-page load
                            // sets 2, and page 3 sets 4; an error code leaves the page unchanged.
                            if (isFirstPage) {
                                view.setPage(2);
                            } else {
                                view.setPage(page + 1);
                            }

                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Failures report the throwable and end loading the same way onNext does,
                        // without touching the page.
                        view.onRequestFailed(throwable);
                        if (isFirstPage) {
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
     * 加载问诊类型列表
     */
    public void loadInquiryTypes(String deviceNumber, String act, String token, final int pageIndex, int pageCount, final boolean isFirstPage, String cateId, String keywords) {
        // Token is put even when null here, unlike loadPetList and findPetList, which leave it
        // out.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_number", deviceNumber);
        params.put("device_client", "1");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("token", token);
        params.put("act", act);
        // As in findPetList, a first-page load sends "1" regardless of pageIndex.
        if (isFirstPage) {
            params.put("p", "1");
        } else {
            params.put("p", pageIndex + "");
        }
        params.put("rollpage", pageCount + "");
        if (keywords != null) {
            params.put("keywords", keywords + "");
        }
        if (cateId != null) {
            params.put("cate_id", cateId + "");
        }
        params.put("sign", SignUtils.sign(params));
        LogUtils.log("param", new Gson().toJson(params));

        // Uses the same URL as searchDoctors; the act field tells the server which list to return.
        HttpRequest
                .getApiService()
                .requestPostData(UrlConstants.doctorListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//订阅事件工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse object) {
                        if (isFirstPage) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        if (object.isOk()) {
                            byte[] data = Codec.BASE64.decode(object.getData());
                            String jsonStr = new String(data);
                            Log.d("json", jsonStr);

                            // Gson needs the TypeToken to build a List of InquiryTypeListItembean
                            // rather than of generic maps.
                            Type type = new TypeToken<List<InquiryTypeListItembean>>() {
                            }.getType();
                            List<InquiryTypeListItembean> listBean = new Gson().fromJson(jsonStr, type);

                            view.showTypeList(listBean, isFirstPage);

                            // Success advances to pageIndex + 1, so 1 becomes 2, even when
                            // isFirstPage forced "1" into the request.
                            view.setPage(pageIndex + 1);
                        } else {
                            // On an error code the page is set back to pageIndex, so the next load
                            // asks for the same page again.
                            view.setPage(pageIndex);
                            view.onErrorCode(object.getResult(), object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        view.showRetry();
                        // A transport failure also resets the page to pageIndex, so a retry
                        // requests the page that failed.
                        view.setPage(pageIndex);
                        if (isFirstPage) {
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


}
