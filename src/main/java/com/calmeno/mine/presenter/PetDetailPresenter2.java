/*
 * Loads the two parts of a pet's detail screen: a paged list of inquiries through the HttpClient
 * builder, and the pet's details through a signed form post on the HttpRequest api service with
 * RxJava. Both methods first show a loading image. On reply, each calls showContent for a refresh
 * or showRetry for a later page before passing results to the view. Accepted replies carry a
 * Base64-encoded JSON data field, which is decoded and parsed with Gson. The page to use next is
 * reported through view.onError, and server-side failures go to onErrorCode.
 */
package com.calmeno.mine.presenter;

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
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.common.entity.PetDetailBean;
import com.calmeno.mine.view.PetInquiryView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class PetDetailPresenter2 extends BasePresenter<PetInquiryView> {

    public PetDetailPresenter2(PetInquiryView view) {
        super(view);
    }


    /**
     * p is the page the caller wants, but fromRefresh overrides it with page 1; rollpage is sent
     * as given, and status is always 0.
     */
    public void loadInquiries(String act, String id, final int p, int rollpage, boolean fromRefresh) {
        view.showLoadingImage();
        // Holds only the page entry chosen below, which is merged into the request by
        // params(params).
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (fromRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", p + "");
        }

        HttpClient.builder().url(UrlConstants.INQUIRY_PATH)
                .params("act", act)
                .params("pet_id", id)
                .params("status", 0)
                .params("rollpage", rollpage)
                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {

                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        // A refresh ends in showContent and a later page in showRetry, whether or
                        // not the server accepted the request.
                        if (fromRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The data field is encoded and must pass through Codec.BASE64 before it
                            // can be parsed as JSON.
                            String s = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json2", s);
                            List<InquiyListItemBean> inquiyLists = gson.fromJson(s, new TypeToken<List<InquiyListItemBean>>() {
                            }.getType());
                            view.showInquiryList(inquiyLists, fromRefresh);
                            // The page number passed back stays at p when the page is empty and
                            // advances otherwise, e.g. p = 3 with items gives 4. On a refresh this
                            // is still the caller's p, not 1.
                            if (inquiyLists.size() == 0) {
                                view.onError(p);
                            } else {
                                view.onError(p + 1);
                            }

                        } else {
                            // A rejected reply leaves the page unchanged before the error code is
                            // shown.
                            view.onError(p);
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showMessage("");
                view.showToast(msg);
                // showRetry runs here unconditionally and then again below for a non-refresh, so a
                // failed refresh calls both showRetry and showContent.
                view.showRetry();
                view.onError(p);
                if (fromRefresh) {
                    view.showContent();
                } else {
                    view.showRetry();
                }
            }
        }).build().post();
    }

    /**
     * 加载数据
     */
    public void loadPetDetail(final String sid, String act, String token, String keyword,
                              final int p, final int rollPage, final boolean fromRefresh, String petId) {
        // Builds a signed form from the device fields, a Unix timestamp in seconds (milliseconds
        // divided by 1000, e.g. 1700000000123 becomes 1700000000), the action, and the page fixed
        // at 1. token and keyword are left out entirely when null rather than being sent empty.
        view.showLoadingImage();

        HashMap<String, String> map = new HashMap<>();
        map.put("device_client", "1");
        map.put("device_number", sid);
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("act", act);
        if (token != null) {
            map.put("token", token);
        }
        if (keyword != null) {
            map.put("keyword", keyword);
        }
        map.put("p", "1");
        // Concatenating with an empty string turns a null petId into the text "null" instead of
        // throwing.
        map.put("id", "" + petId);
        map.put("rollpage", rollPage + "");

        // The signature is computed from the map while it holds every other field, and only then
        // added, so it is not part of its own input.
        String sign = SignUtils.sign(map);
        map.put("sign", sign);

        // The request runs on an IO thread and the observer callbacks run on the Android main
        // thread, where the view is touched.
        HttpRequest.getApiService().requestPostData(UrlConstants.BASE_URL + UrlConstants.USER_PATH, RequestBodyUtils.toForm(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // A transport failure is passed whole to onRequestFailed, and the same
                        // refresh/page choice as in onNext restores the screen.
                        view.dismissLoadingImage();
                        view.onRequestFailed(throwable);
                        if (fromRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (view == null) {
                            return;
                        }
                        if (fromRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        view.dismissLoadingImage();
                        if (baseResponse.isOk()) {
                            final String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            PetDetailBean petDetailBean = null;
                            // JSON that Gson cannot map, or an exception thrown by showPetDetail
                            // itself, lands in the catch. The catch calls showPetDetail again with
                            // null, so the view must accept a null detail.
                            try {
                                petDetailBean = new Gson().fromJson(json, PetDetailBean.class);
                                view.showPetDetail(petDetailBean, fromRefresh);
                            } catch (Exception e) {
                                view.showPetDetail(null, fromRefresh);
                            }
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                });
    }
}
