/*
 * Loads a paged pet detail and deletes a pet through the api service from HttpRequest, observed
 * with RxJava rather than through the callback builder. Each method fills a HashMap with the
 * device client and number, a timestamp in seconds and act. It then adds a sign from SignUtils
 * computed over the entries put so far. The request runs on the io scheduler and the observer runs
 * on the Android main thread. There it switches the view between content and retry states, decodes
 * the Base64 data on success, or forwards errors. Paging state lives in the view: the presenter
 * only tells it which page to request next.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetDetailBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.mine.view.PetDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for a PetDetailView; each method opens with a loading indicator or tip on the view,
 * and both observer callbacks close or clear it.
 */
public class PetListPresenter2 extends BasePresenter<PetDetailView> {
    public PetListPresenter2(PetDetailView view) {
        super(view);
    }

    /**
     * page is ignored on refresh, which always sends p=1 and then sets the next page to 2.
     * Otherwise p is the given page and the next page becomes page + 1: for example, page 3 sends
     * p=3 and sets the next page to 4.
     */
    public void loadPetList(String device, String api, String token, String keyword, final int page, int rollpage, final boolean isRefreshData, String type) {
        view.showLoadingImage();
        HashMap<String, String> param = new HashMap<>();
        param.put("device_client", "1");
        param.put("device_number", device);
        // Seconds since the epoch: integer division drops the milliseconds, so 12345678 ms becomes
        // "12345".
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        param.put("act", api);
        // A null token or keyword is left out of the map entirely, so it is neither sent nor
        // included in the signature.
        if (token != null) {
            param.put("token", token);
        }
        if (keyword != null) {
            param.put("keyword", keyword);
        }
        if (isRefreshData) {
            param.put("p", "1");
        } else {
            param.put("p", "" + page);
        }
        // The type argument goes out under the key "id"; string concatenation turns a null type
        // into the text "null".
        param.put("id", "" + type);
        param.put("rollpage", "" + rollpage);
        // The sign covers every entry put above, so any new parameter must be added before this
        // line to be signed.
        param.put("sign", SignUtils.getSign(param));
        HttpRequest.getApiService().requestPostData(UrlConstants.BASE_URL + UrlConstants.API_PATH, RequestBodyUtils.toForm(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) return;
                        // The content/retry switch runs before isOk is checked, so it happens for
                        // server-side errors as well as successes.
                        if (isRefreshData) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        view.dismissLoadingImage();

                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            // A Gson parse failure is caught and reported to the view as a null
                            // detail; the next page still advances below.
                            try {
                                Gson gson = new Gson();
                                PetDetailBean listBean = gson.fromJson(json, PetDetailBean.class);
                                view.showPetDetail(listBean, isRefreshData);
                            } catch (Exception e) {
                                view.showPetDetail(null, isRefreshData);
                            }
                            if (isRefreshData) {
                                view.setNextPage(2);
                            } else {
                                view.setNextPage(page + 1);
                            }
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    // On transport failure the loading image is dismissed, the throwable is passed
                    // to onRequestFailed, and the same refresh-dependent state switch applies; the
                    // next page is not changed.
                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;
                        view.dismissLoadingImage();
                        view.onRequestFailed(e);
                        if (isRefreshData) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    /**
     * Unlike loadPetList, token is put unconditionally and id is the pet's id; isRefreshData only
     * picks the view state shown afterwards.
     */
    public void deletePet(String device, String api,
                          String token,
                          final boolean isRefreshData, String id) {
        view.showTip("请求数据中");
        HashMap<String, String> param = new HashMap<>();
        param.put("device_client", "1");
        param.put("device_number", device);
        param.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        param.put("act", api);

        param.put("token", token);
        param.put("id", id);
        param.put("sign", SignUtils.getSign(param));
        // This call returns PetListResultsBean, so success is judged by comparing getResult with
        // AppConstants.SUCCESS_CODE rather than by isOk.
        HttpRequest.getApiService().requestPetList(UrlConstants.BASE_URL + UrlConstants.API_PATH, RequestBodyUtils.toForm(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onNext(PetListResultsBean response) {
                        if (view == null) return;
                        // An empty showMessage follows the showTip issued when the request
                        // started.
                        view.showMessage("");
                        if (isRefreshData) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                        if (response.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ToastUtils.show("删除成功");
                            // The decoded data is only logged; success is shown with a toast and
                            // setLoadingVisible(true).
                            view.setLoadingVisible(true);
                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }

                    // Runs the refresh-dependent state switch first, then reports the throwable
                    // and clears the message, in the reverse order of onNext.
                    @Override
                    public void onError(Throwable e) {
                        if (view == null) return;

                        if (isRefreshData) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                        view.onRequestFailed(e);
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

}
