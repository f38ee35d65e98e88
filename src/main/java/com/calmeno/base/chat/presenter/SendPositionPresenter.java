/*
 * Uploads a local image file for the position-sending screen and reports the outcome through
 * SendPositionView. uploadImage builds an HttpClient upload with the form key "file" and handles
 * three callbacks: progress as a percentage, errors as a toast, and success by decoding the
 * response. A successful response carries Base64 data whose decoded text is ImageBean JSON, and
 * the first imgsrc entry goes to showImage. Each callback checks the view for null before using
 * it; progress is computed before that check.
 */
package com.calmeno.base.chat.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.chat.view.SendPositionView;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ImageBean;

import java.io.File;

public class SendPositionPresenter extends BasePresenter<SendPositionView> {

    public SendPositionPresenter(SendPositionView view) {
        super(view);
    }

    public void uploadImage(String oid, String id, String filePath) {
        File file = new File(filePath);
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_IMAGE_URL)
                .file(file)
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) return;
                        BaseResponse responses = gson.fromJson(response, BaseResponse.class);
                        if (responses != null && responses.isOk()) {
                            // The decoded bytes become a String in the platform default charset
                            // and are then parsed as ImageBean JSON.
                            byte[] data = Codec.BASE64.decode(responses.getData());
                            String resultData = new String(data);
                            Log.d("json", resultData);
                            Gson gson1 = new Gson();
                            ImageBean imageBean = gson1.fromJson(resultData, ImageBean.class);
                            // Only the first image source is used; an empty or missing list just
                            // ends the loading state.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String images = imageBean.getImgsrc().get(0);
                                view.showImage(images);
                            } else {
                                view.dismissLoading();
                            }
                        } else {
                            // A parsed but failed response reports its result code and message
                            // first; a null parse only dismisses loading.
                            if (responses != null) {
                                view.onErrorCode(responses.getResult(), responses.getMsg());
                            }
                            view.dismissLoading();
                        }

                    }
                }).onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Example: current 512 of total 2048 gives 512 * 100 / 2048 = 25. The
                        // multiplication is done in long before the cast, so large byte counts do
                        // not overflow int.
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) return;
                        view.showProgress(progress);
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        // Transport errors surface only the message text as a toast, then end
                        // loading.
                        view.showToast(msg);
                        view.dismissLoading();
                    }
                }).build().upload();
    }
}
