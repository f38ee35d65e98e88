/*
 * Posts signed form requests for pet data through HttpRequest's API service and turns each reply
 * into a ResultBean for the ReportSubmitView. Every method fills a HashMap with the client flag,
 * device number, a seconds timestamp and the act, token and id fields, signs it, then subscribes
 * with the network work on an IO thread and the callbacks on the main thread. In each method,
 * onNext and onError first update the status shown by the view, then deliver exactly one result.
 */
package com.calmeno.web.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ResultBean;
import com.calmeno.web.report.ReportSubmitView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Presenter for pet list, detail and like requests; every call sends a signed form and reports
 * back, whether it succeeded or failed, through its own result method: detail onSubmitResult,
 * like onListResult, paged list onDeleteResult, forward onDetailResult.
 */
public class PetListPresenter extends BasePresenter<ReportSubmitView> {

    public PetListPresenter(ReportSubmitView reportView) {
        super(reportView);
    }

    /**
     * reportType, caseId and coordinate are sent as the act, token and id fields.
     */
    public void loadPetList(String reportType, String caseId, String coordinate, boolean hasTip) {
        view.showTip("请求中");
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        // device_number takes the current value of IntentKeys.bitmapCache.
        String device_number = IntentKeys.bitmapCache;
        params.put("device_number", device_number);
        // Whole seconds since the epoch as text, e.g. 12,345 ms becomes "12".
        String timStamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timStamp);
        params.put("act", reportType);
        params.put("token", caseId);
        // Appending "" turns a null coordinate into the text "null" instead of throwing.
        params.put("id", coordinate + "");
        // The signature covers only the fields put so far, so "sign" must be added last and any
        // new field must be put before this line.
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // Every endpoint in this class goes through requestPetList with a different URL;
        // subscribeOn runs the call on an IO thread and observeOn delivers the callbacks on the
        // main thread, where the view is touched.
        HttpRequest.getApiService().requestPetList(UrlConstants.petListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean baseResponse) {
                        view.showMessage("");
                        // A result equal to SUCCESS_CODE counts as success; the numeric code is
                        // kept in ResultBean as text, e.g. 3 becomes "3".
                        if (baseResponse.getResult() == AppConstants.SUCCESS_CODE) {
                            // data is Base64; the decoded JSON text is passed to the view unparsed
                            // inside the ResultBean.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ResultBean bean = new ResultBean(true, baseResponse.getMsg(), baseResponse.getResult() + "", json);
                            view.onSubmitResult(bean);
                        } else {
                            // Any other code reaches the view twice: first as onErrorCode with the
                            // message, then as a failed ResultBean with no JSON.
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            ResultBean bean = new ResultBean(false, baseResponse.getMsg(), baseResponse.getResult() + "", null);
                            view.onSubmitResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors land here; the view gets the Throwable, then
                        // a failed ResultBean with code "-1" and the same fixed timeout message
                        // for every kind of error.
                        view.onRequestFailed(e);
                        view.showMessage("");
                        ResultBean bean = new ResultBean(false, "网络请求超时", "-1", null);
                        view.onSubmitResult(bean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the same fields as loadPetList, plus an optional cityid, and posts them to
     * likePetUrl; the reply is reported through onListResult.
     */
    public void likePet(String reportType, String caseId, String coordinate, String bid, boolean hasTip) {
        view.showTip("请求中");
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        String device_number = IntentKeys.bitmapCache;
        params.put("device_number", device_number);
        String timStamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timStamp);
        params.put("act", reportType);
        params.put("token", caseId);
        params.put("id", coordinate + "");
        // cityid is added only for a non-null bid, and before signing, so when present it is
        // covered by the signature.
        if (bid != null) {
            params.put("cityid", bid + "");
        }
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // This posts to likePetUrl, yet the reply is still read as a PetListResultsBean.
        HttpRequest.getApiService().requestPetList(UrlConstants.likePetUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean baseResponse) {
                        view.showMessage("");
                        // The success check and decoding match loadPetList; only the view method
                        // differs.
                        if (baseResponse.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ResultBean bean = new ResultBean(true, baseResponse.getMsg(), baseResponse.getResult() + "", json);
                            view.onListResult(bean);
                            // The success toast appears only on a success code, after the view has
                            // handled the result.
                            ToastUtils.show("点赞成功");
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            ResultBean bean = new ResultBean(false, baseResponse.getMsg(), baseResponse.getResult() + "", null);
                            view.onListResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed(e);
                        view.showMessage("");
                        ResultBean bean = new ResultBean(false, "网络请求超时", "-1", null);
                        view.onListResult(bean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Adds the paging fields p and rollpage to the usual set and uses the loading image instead of
     * a tip; pageNum and rollPage are sent as given, and a null one becomes "null".
     */
    public void loadPetListByPage(String reportType, String caseId, String pageNum, String rollPage, String coordinate, boolean hasTip) {
        view.showLoadingImage();
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        String device_number = IntentKeys.bitmapCache;
        params.put("device_number", device_number);
        String timStamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timStamp);
        params.put("act", reportType);
        params.put("token", caseId);
        params.put("p", pageNum + "");
        params.put("rollpage", rollPage + "");
        params.put("id", coordinate + "");
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        HttpRequest.getApiService().requestPetList(UrlConstants.petListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean baseResponse) {
                        // The loading image is dismissed before either branch, so it is hidden for
                        // success and failure codes alike.
                        view.dismissLoadingImage();
                        if (baseResponse.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            // Appending "" here turns a null message into the text "null", unlike
                            // the other methods, which pass getMsg() as it is.
                            ResultBean bean = new ResultBean(true, baseResponse.getMsg() + "", baseResponse.getResult() + "", json);
                            view.onDeleteResult(bean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            ResultBean bean = new ResultBean(false, baseResponse.getMsg(), baseResponse.getResult() + "", null);
                            view.onDeleteResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed(e);
                        // The error path also dismisses the loading image, after the view has
                        // received the Throwable.
                        view.dismissLoadingImage();
                        ResultBean bean = new ResultBean(false, "网络请求超时", "-1", null);
                        view.onDeleteResult(bean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the same fields to the same URL as loadPetList; only the method name and the view
     * method it reports to differ.
     */
    public void loadPetInfo(String reportType, String caseId, String coordinate, boolean hasTip) {
        // Status handling matches loadPetList: a tip is shown before the request and showMessage
        // is called in both callbacks before the result.
        view.showTip("请求中");
        final HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        String device_number = IntentKeys.bitmapCache;
        params.put("device_number", device_number);
        String timStamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timStamp);
        params.put("act", reportType);
        params.put("token", caseId);
        params.put("id", coordinate + "");
        String sign = SignUtils.getSign(params);
        params.put("sign", sign);
        HttpRequest.getApiService().requestPetList(UrlConstants.petListUrl, RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PetListResultsBean baseResponse) {
                        view.showMessage("");
                        if (baseResponse.getResult() == AppConstants.SUCCESS_CODE) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ResultBean bean = new ResultBean(true, baseResponse.getMsg(), baseResponse.getResult() + "", json);
                            view.onDetailResult(bean);
                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            ResultBean bean = new ResultBean(false, baseResponse.getMsg(), baseResponse.getResult() + "", null);
                            view.onDetailResult(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFailed(e);
                        view.showMessage("");
                        // The error path matches the other methods: code "-1", no JSON, reported
                        // through onDetailResult.
                        ResultBean bean = new ResultBean(false, "网络请求超时", "-1", null);
                        view.onDetailResult(bean);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
