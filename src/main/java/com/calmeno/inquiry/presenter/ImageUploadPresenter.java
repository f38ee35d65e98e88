/*
 * Handles image work for an inquiry screen: deleting a stored image, uploading a local file in
 * three variants, and fetching an upload token. Delete and token requests build a signed form map
 * and go through RxJava, while uploads go through the HttpClient builder with success, progress
 * and error callbacks. Replies carry Base64 JSON in their data field, which is decoded and parsed
 * into a bean before the view is told anything. Results go back to the view keyed by currentIndex,
 * a slot number the caller picks, so one view can track several images at once. Each callback that
 * reaches the view first checks that it is still there, since a reply can arrive after the screen
 * has gone.
 */
package com.calmeno.inquiry.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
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
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.TokenBean;
import com.calmeno.inquiry.view.InquiryOperationView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;

public class ImageUploadPresenter extends BasePresenter<InquiryOperationView> {

    public ImageUploadPresenter(InquiryOperationView view) {
        super(view);
    }

    /**
     * Posts a signed delete request for imageId, with act passed to the server as given; on
     * success the only signal is showCount(currentIndex), so the view learns which slot was
     * removed.
     */
    public void deleteImage(String deviceNumber, String token , String imageId , final int currentIndex ,String act) {
        // This tip stays up until showMessage("") clears it, which happens in both onNext and
        // onError, so both paths must keep that call.
        view.showTip("正在删除图片");

        HashMap<String, String> pareseMap = new HashMap<>();
        pareseMap.put("device_number", deviceNumber);
        pareseMap.put("device_client", "1");
        // Timestamp is whole seconds by integer division, so 5,999 ms becomes "5".
        pareseMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pareseMap.put("token", token);
        pareseMap.put("image_id",imageId);
        pareseMap.put("act",act);
        // The signature is computed from the map as it stands here, so every field it should cover
        // has to be put before this line.
        pareseMap.put("sign", SignUtils.sign(pareseMap));

        LogUtils.log("param", new Gson().toJson(pareseMap));

        // subscribeOn runs the request on an io worker thread and observeOn brings every callback
        // back to the Android main thread, where the view may touch UI.
        HttpRequest
                .getApiService()
                .requestPostData(UrlConstants.deleteImageUrl, RequestBodyUtils.toForm(pareseMap))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//订阅事件工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");

                        // A non-success result reports the server code and message and leaves the
                        // slot alone; showCount is reached only on success.
                        if (response.getResult() != AppConstants.SUCCESS_CODE) {
                            view.onErrorCode(response.getResult(), response.getMsg());
                            return;
                        }
                        // The decoded payload is only logged; new String(byte[]) uses the platform
                        // default charset.
                        byte[] data = Codec.BASE64.decode(response.getData());
                        String jsonStr = new String(data);
                        Log.d("json", jsonStr + "   ");
                        view.showCount(currentIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        // Transport failures report the throwable and then clear the tip that
                        // deleteImage put up.
                        view.onRequestFailed(throwable);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uploads the file at filePath under the key "file"; on success the first URL from the reply
     * goes with currentIndex and desc to showSubmitResult, and every failure path ends in
     * showState(currentIndex) for that slot.
     */
    public void uploadPhoto(String deviceNumber, String token, String filePath, final int currentIndex,final String desc) {
        HttpClient httpClient = HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // If parsing yields null, the else branch below only marks the slot as failed.
                        BaseResponse result = gson.fromJson(response, BaseResponse.class);
                        if (result != null && result.isOk()) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("json", jsonStr);
                            // The decoded JSON is parsed as ImageBean, whose imgsrc list holds the
                            // uploaded image URLs.
                            ImageBean bean = new Gson().fromJson(jsonStr, ImageBean.class);
                            // Only the first URL is used; a missing or empty list is handled like
                            // a failed upload via showState.
                            if (bean.getImgsrc() != null && bean.getImgsrc().size() > 0) {
                                String url = bean.getImgsrc().get(0);
                                view.showSubmitResult(url,currentIndex,desc);
                            }else{
                                view.showState(currentIndex);
                            }
                        } else {
                            if (result != null) {
                                view.onErrorCode(result.getResult(), result.getMsg());
                            }
                            view.showState(currentIndex);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Multiplying in long before the cast keeps large byte counts from
                        // overflowing; 512 of 2048 bytes gives 51200 / 2048 = 25.
                        int progress = (int) (current * 100 / total);
                        // Logs the raw byte count, not the percentage passed to the view.
                        Log.d("json","progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.updateCount(progress,currentIndex);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // On an upload error the message is toasted and the slot is marked through
                        // showState, the same call the failure branches of onSuccess use.
                        view.showToast(msg);
                        view.showState(currentIndex);
                    }
                }).build();
        httpClient.upload();
    }

    /**
     * Works like uploadPhoto with no tip, but a successful URL goes to showOrderStatus with just
     * currentIndex and no description.
     */
    public void uploadPhotoQuietly(String deviceNumber, String token, String groupCode, String filePath, final int currentIndex) {
        HttpClient httpClient = HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse result = gson.fromJson(response, BaseResponse.class);
                        if (result != null && result.isOk()) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("json", jsonStr);
                            ImageBean bean = new Gson().fromJson(jsonStr, ImageBean.class);
                            if (bean.getImgsrc() != null && bean.getImgsrc().size() > 0) {
                                String url = bean.getImgsrc().get(0);
                                // Unlike uploadPhoto, the URL is handed to showOrderStatus rather
                                // than showSubmitResult.
                                view.showOrderStatus(url,currentIndex);
                            }else{
                                view.showState(currentIndex);
                            }
                        } else {
                            if (result != null) {
                                view.onErrorCode(result.getResult(), result.getMsg());
                            }
                            view.showState(currentIndex);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);
                        Log.d("json","progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.updateCount(progress,currentIndex);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showState(currentIndex);
                    }
                }).build();
        httpClient.upload();
    }

    /**
     * 上传图片，上传期间显示提示
     */
    public void uploadPhotoWithToast(String deviceNumber, String token, String groupCode, String filePath, final int currentIndex) {
        // The tip shown here is cleared with showMessage("") on the success callback and on the
        // error callback; progress updates leave it in place.
        view.showTip("正在上传图片");
        HttpClient httpClient = HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // Clearing the tip before the result is checked means it goes away on the
                        // error-code and empty-list branches too.
                        view.showMessage("");
                        BaseResponse result = gson.fromJson(response, BaseResponse.class);
                        if (result != null && result.isOk()) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("json", jsonStr);
                            ImageBean bean = new Gson().fromJson(jsonStr, ImageBean.class);
                            if (bean.getImgsrc() != null && bean.getImgsrc().size() > 0) {
                                String url = bean.getImgsrc().get(0);
                                view.showOrderStatus(url,currentIndex);
                            }else{
                                view.showState(currentIndex);
                            }
                        } else {
                            if (result != null) {
                                view.onErrorCode(result.getResult(), result.getMsg());
                            }
                            view.showState(currentIndex);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        int progress = (int) (current * 100 / total);
                        Log.d("json","progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.updateCount(progress,currentIndex);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(msg);
                        view.showState(currentIndex);
                        // Clearing the tip here as well keeps it from staying up after a failed
                        // upload.
                        view.showMessage("");
                    }
                }).build();
        httpClient.upload();
    }


    /**
     * Requests an upload token with a signed form; on success the token from the decoded TokenBean
     * is passed to showTitle, and the loading shown by showLoading4 is closed with hideLoading2.
     */
    public void fetchQiniuToken(String deviceNumber, String token) {
        view.showLoading4();

        HashMap<String, String> params = new HashMap<>();
        params.put("device_client", "1");
        params.put("device_number", deviceNumber);
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("token", token);
        // As in deleteImage, every field must be in the map before it is signed.
        params.put("sign", SignUtils.sign(params));

        HttpRequest
                .getApiService()
                .requestDiseasesList(UrlConstants.baseUrl+"mobile/Upload/getQiniuToken",
                        RequestBodyUtils.toForm(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//订阅事件工作线程
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回调主线程
                .subscribe(new Observer<InquityDiseaseResultsBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InquityDiseaseResultsBean result) {
                        if (view == null) {
                            return;
                        }

                        // Here success is a direct compare with AppConstants.SUCCESS_CODE, not isOk().
                        if (result.getResult() == AppConstants.SUCCESS_CODE) {
                            byte[] data = Codec.BASE64.decode(result.getData());
                            String jsonStr = new String(data);
                            Log.d("json", jsonStr);

                            // Only the token field of the parsed TokenBean reaches the view.
                            TokenBean listBean = new Gson().fromJson(jsonStr, TokenBean.class);
                            view.showTitle(listBean.getToken());
                        } else {
                            view.onErrorCode(result.getResult(), result.getMsg());
                        }
                        // hideLoading2 sits after both branches, so loading ends on success and on
                        // an error code alike.
                        view.hideLoading2();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(throwable);
                        // The failure path also ends loading, after the throwable is reported.
                        view.hideLoading2();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
