/*
 * Drives the trial-report screens of a TrialReportDetailView. Each public method fires one network
 * call through HttpClient, or for the upload token through HttpRequest's RxJava service, and
 * routes the outcome to view callbacks. Server replies are parsed as a BaseResponse whose data
 * field holds Base64 text, which is decoded with Codec.BASE64 and parsed again with Gson into the
 * entity the view needs. A non-ok reply goes to onErrorCode with the server's result code and
 * message, and transport failures mostly go to showToast. Where a method shows a loading image
 * first, its callbacks dismiss it on both success and error once they reach the view.
 */
package com.calmeno.trial.presenter;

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
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.ReportBean;
import com.calmeno.common.entity.ReportDetailBean;
import com.calmeno.common.entity.TokenBean;
import com.calmeno.common.entity.WriteReportRequestBean;
import com.calmeno.trial.view.TrialReportDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Declares no fields of its own, so every call builds a fresh request; the view and gson it uses
 * come from BasePresenter's hierarchy.
 */
public class ReportPresenter extends BasePresenter<TrialReportDetailView> {


    public ReportPresenter(TrialReportDetailView view) {
        super(view);
    }

    /**
     * Loads one page of model reports for product pid, with rollPage sent as rollpage. After each
     * reply that reaches the view, it gets the next page number through showError and is switched
     * to showContent for a refresh or to showRetry for a page load.
     */
    public void loadModelReports(final String pid, final int page, int rollPage,
                                 final boolean refresh) {

        view.showLoadingImage();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (refresh) {
            params.put("p", "1");
        } else {
            // page + "" turns the int into its decimal string, so page 3 is sent as "3", matching
            // the string "1" that a refresh sends.
            params.put("p", page + "");

        }

        // params(params) merges the p entry into the fixed act, rollpage and productid parameters,
        // and post() sends the form; the callbacks below then receive the raw reply text.
        HttpClient.builder()
                .url("Trial/index")
                .params("act", "get_model_report")
                .params("rollpage", rollPage)
                .params("productid", pid)

                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        // With a null view nothing can be shown, so the reply is dropped,
                        // including the page bookkeeping further down.
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        if (response.isOk()) {
                            // Decoding the data field gives the JSON array of reports, turned into
                            // a String with the platform default charset.
                            String json = new String(Codec.BASE64.decode(response.getData()));

                            Log.d("requestModelReportData", json + "");
                            // The anonymous TypeToken subclass keeps the List<ReportBean> element
                            // type, so Gson builds ReportBean objects rather than generic maps.
                            List<ReportBean> reportBeans =
                                    gson.fromJson(json, new TypeToken<List<ReportBean>>() {
                                    }.getType());

                            view.showReports(reportBeans);

                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                        // a refresh has loaded page 1, so the next page is 2
                        if (refresh) {
                            view.showError(2);
                            view.showContent();
                        } else {
                            // The page number only advances when the page arrived: with page 3, an
                            // ok reply passes 4 and a failed one passes 3, so the same page is
                            // requested again.
                            view.showError(response.isOk() ? page + 1 : page);
                            view.showRetry();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        Log.d("onError", code + "  " + msg);
                        view.showToast(msg);
                        view.dismissLoadingImage();

                        // A transport error passes no page number; only the content or retry state
                        // is restored, chosen by refresh as in onSuccess.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * Fetches one report's detail by id and userid. The request shows its own loading indicator
     * through loading(getContext(), null) instead of calling showLoadingImage on the view.
     */
    public void loadReportDetail(String id, String userid) {

        // Returning here means no request is built or sent while no view is attached.
        if (!isViewAttached()) {
            return;
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();

        params.put("p", "1");

        HttpClient.builder()
                .url(UrlConstants.REPORT_INFO_URL)
                .params("act", "report_info")
                .params("id", id)
                .params("userid", userid)


                .params(params)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("getTrailReportDetail", json);
                            // The decoded JSON is parsed into a single ReportDetailBean and handed
                            // to showReportDetail.
                            ReportDetailBean reportDetailBean = new Gson().fromJson(json, ReportDetailBean.class);
                            view.showReportDetail(reportDetailBean);

                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error is logged before the attachment check, so it is recorded even
                        // when the screen is gone.
                        Log.d("onErroronError", code + "  " + msg);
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
     * Sends the fields of bean as form parameters to the add_report action. On an ok reply the
     * decoded payload is only logged, and showEmptyView is the success signal to the view.
     */
    public void submitReport(final WriteReportRequestBean bean) {

        view.showLoadingImage();
        WeakHashMap<String, Object> params = new WeakHashMap<>();

        // The id key is added only when bean.getId() is non-empty per StringUtils.isEmpty, so
        // without an id the request carries no id parameter at all.
        if (!StringUtils.isEmpty(bean.getId())) {


            params.put("id", bean.getId());
        }

        HttpClient.builder()
                .url("Trial/index")
                .params("act", "add_report")
                .params("productid", bean.getProductid())
                .params("satisfaction", bean.getSatisfaction())
                .params("repurchase", bean.getRepurchase())
                .params("recommend", bean.getRecommend())
                .params("title", bean.getTitle())
                .params("image", bean.getImage())
                .params("reports", bean.getReports())
                .params("detail", bean.getDetail())
                .params("order_sn", bean.getOrder_sn())
                .params("video_data", bean.getVideo_datas())

                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoadingImage();
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);

                        if (response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestSubmitReportData", json + "");

                            view.showEmptyView();

                        } else {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.dismissLoadingImage();
                        Log.d("onError", code + "  " + msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * Uploads the file at filePath under form key file to the report file endpoint. On success it
     * hands the first returned URL, together with fileName, to showResultText, so the view can
     * match the URL to the file it came from.
     */
    public void uploadReportImage(final String reportId, final String type, String filePath, final String fileName) {


        HttpClient.builder()
                .url(UrlConstants.REPORT_FILE_UPLOAD_URL)

                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        // The response is checked for null before isOk; a null parse result ends
                        // the callback without any view call.
                        if (response != null && response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);


                            // Only the first entry of imgsrc is used; an empty list ends the
                            // callback without notifying the view.
                            if (imageBean != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showResultText(imgUrl, fileName);

                            }

                        } else if (response != null) {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // The multiplication happens in long before the int cast, so large byte
                        // counts do not overflow: 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int progress = (int) (current * 100 / total);



                        // The log records the byte count, not the percentage computed above.
                        Log.d("upload onLoading", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showStatus(progress);


                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {

                        LogUtils.log("upload onError>>", msg);
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                })
                .build()
                .upload();
    }

    /**
     * Follows the same upload flow as uploadReportImage but targets the image endpoint, and
     * reports the first URL through showToast8 with no file name attached.
     */
    public void uploadPicture(final String reportId, final String type, String filePath) {


        HttpClient.builder()
                .url(UrlConstants.IMAGE_UPLOAD_URL)

                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        if (response != null && response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);


                            if (imageBean != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showToast8(imgUrl);


                            }

                        } else if (response != null) {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);


                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showStatus(progress);


                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {


                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                })
                .build()
                .upload();
    }

    /**
     * Uploads one image for a slot identified by index and position and returns its URL through
     * showPageInfo. Both a non-ok reply and a transport error call showCount(index), so the view
     * can release that slot.
     */
    public void uploadImage(String filePath, final int index, final int position) {

        HttpClient.builder()
                .url(UrlConstants.IMAGE_UPLOAD_URL)

                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        if (response != null && response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);


                            if (imageBean != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showPageInfo(imgUrl, index, position);

                            }

                        } else {
                            // showCount runs even for a null response, whereas onErrorCode needs
                            // the code and message that only a parsed response carries.
                            if (response != null) {
                                view.onErrorCode(response.getResult(), response.getMsg());
                            }
                            view.showCount(index);
                        }

                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);


                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showStatus(progress);


                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {


                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showCount(index);
                    }
                })
                .build()
                .upload();
    }

    /**
     * Uploads a video file to the report file endpoint. Progress goes to showPageResult tagged
     * with i so the view can update the right item, and on success showPayResult receives the
     * returned URL with i and the caller's url passed through unchanged.
     */
    public void uploadVideo(final String reportId, final String type, String filePath, final int i, final String url) {


        HttpClient.builder()
                .url(UrlConstants.REPORT_FILE_UPLOAD_URL)

                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);
                        if (response != null && response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);


                            if (imageBean != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showPayResult(imgUrl, i, url);


                            }

                        } else if (response != null) {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showPageResult(progress, i);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {


                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                    }
                })
                .build()
                .upload();
    }

    /**
     * Shows a tip before uploading a photo for slot index. The tip is cleared with showMessage("")
     * once either callback reaches the view, and failures call showCount(index) as in uploadImage.
     */
    public void uploadPhoto(final String reportId, final String type, String questionCount,
                            String filePath, final int index) {
        view.showTip("正在上传图片");

        HttpClient.builder()
                .url(UrlConstants.IMAGE_UPLOAD_URL)

                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }

                        // Clearing the message before parsing means it disappears whatever the
                        // outcome of the parse below.
                        view.showMessage("");
                        BaseResponse response =
                                gson.fromJson(data, BaseResponse.class);
                        if (response != null && response.isOk()) {
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);


                            if (imageBean != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showMessageCode(imgUrl, index);

                            }

                        } else {
                            if (response != null) {
                                view.onErrorCode(response.getResult(), response.getMsg());
                            }
                            view.showCount(index);
                        }

                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);


                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showStatus(progress);


                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {


                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showCount(index);
                        view.showMessage("");

                    }
                })
                .build()
                .upload();
    }

    /**
     * 获取七牛上传token
     */
    public void requestUploadToken(String deviceNumber, String token2) {
        // Shows the loading image, builds a signed form, and passes the token from the decoded
        // reply to the view through showTip2.
        view.showLoadingImage();
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        // The timestamp is in whole seconds: 1234567 ms becomes "1234" after integer division.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", timestamp);
        params.put("token", token2);

        String sign;
        // The sign is computed from the four entries before sign itself is put, so the signature
        // never covers its own value; adding it earlier would change what SignUtils.getSign
        // receives.
        sign = SignUtils.getSign(params);
        params.put("sign", sign);
        // The call runs on the RxJava io scheduler and delivers results to the Android main
        // thread, so the Observer methods can touch the view directly.
        HttpRequest.getApiService()

                .requestDiseasesList(UrlConstants.BASE_URL2 + "mobile/Upload/getQiniuToken", RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<InquityDiseaseResultsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InquityDiseaseResultsBean responseData) {
                        if (view == null) {
                            return;
                        }
                        // Only AppConstants.SUCCESS_CODE means success; any other result code
                        // goes to onErrorCode.
                        if (responseData.getResult() == AppConstants.SUCCESS_CODE) {
                            // The token JSON arrives as Base64 in the data field and is decoded
                            // the same way as the HttpClient replies.
                            String json = new String(Codec.BASE64.decode(responseData.getData()));

                            TokenBean tokenBean = new Gson().fromJson(json, TokenBean.class);

                            view.showTip2(tokenBean.getToken());


                        } else {
                            view.onErrorCode(responseData.getResult(), responseData.getMsg());
                        }


                        // The loading image is dismissed after both the success branch and the
                        // error-code branch, closing what the start of the method opened.
                        view.dismissLoadingImage();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // Transport failures hand the Throwable itself to onRequestFailed instead
                        // of showing a toast, unlike the HttpClient-based methods.
                        view.onRequestFailed(e);

                        view.dismissLoadingImage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
