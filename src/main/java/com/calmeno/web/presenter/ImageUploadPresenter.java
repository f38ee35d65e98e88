/*
 * Uploads one local image file to UrlConstants.uploadUrl as the multipart part "file" and reports
 * progress, success or failure for a list position to a PublishReportView. Both methods build the
 * same HttpClient request with the same three callbacks; uploadImageWithHint also shows a tip
 * first. A success reply is parsed as BaseResponse, its data is Base64-decoded into ImageBean
 * JSON, and the first imgsrc entry is passed to onImageUploaded. While a view is attached, other
 * outcomes mark that position failed through markImageError.
 */
package com.calmeno.web.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.web.report.PublishReportView;

import java.io.File;

public class ImageUploadPresenter extends BasePresenter<PublishReportView> {


    public ImageUploadPresenter(PublishReportView view) {
        super(view);
    }

    /**
     * position is passed unchanged to every view callback so the view can update the matching
     * entry; imagePath is wrapped in a File and handed to the builder as is.
     */
    public void uploadImage(String reportType, String caseId, String coordinate, String imagePath, int position) {
        HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(imagePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback runs after the request returns, so view is checked again
                        // here; with no view the result is dropped.
                        if (view == null) {
                            //view为null
                            return;
                        }
                        view.showMessage("");
                        // gson comes from BasePresenter; a body that parses to null takes the
                        // failure branch without calling onErrorCode.
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            // The decoded bytes become a String in the platform default charset
                            // before being parsed as ImageBean.
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ImageBean bean = new Gson().fromJson(json, ImageBean.class);
                            // Only the first imgsrc entry is used; a missing or empty list marks
                            // the image failed even though the server reported success.
                            if (bean.getImgsrc() != null && bean.getImgsrc().size() > 0) {
                                String src = (String) bean.getImgsrc().get(0);
                                //成功
                                view.onImageUploaded(src, position);
                            } else {
                                view.markImageError(position);
                            }
                        } else {
                            //失败
                            if (baseResponse != null) {
                                // A reply with a failure code reports its code and message first,
                                // then marks the position failed.
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            view.markImageError(position);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long progress) {
                        // Percent sent, computed in long before the cast: total 2048 and progress
                        // 512 give 512 * 100 / 2048 = 25, whereas dividing first would give 0 for
                        // any partial upload.
                        int download = (int) (progress * 100 / total);
                        Log.d("json", "progress" + progress);
                        if (view == null) {
                            //view为null
                            return;
                        }
                        view.onItemUpdated(position, download);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            //view为null
                            return;
                        }
                        // A transport error shows its message, marks the position failed, then
                        // calls showMessage.
                        view.showToast(msg);
                        view.markImageError(position);
                        view.showMessage("");
                        //失败处理
                    }
                })
                .build()
                .upload();
    }

    public void uploadImageWithHint(String reportType, String caseId, String coordinate, String imagePath, int position) {
        // The tip is shown before any request starts and, unlike in the callbacks, without a null
        // check, so view must be attached when this is called.
        view.showTip("正在上传图片");
        HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(imagePath))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) {
                            //view为null
                            return;
                        }
                        view.showMessage("");
                        // Same parsing and decoding as in uploadImage: BaseResponse, then the
                        // Base64 data, then ImageBean.
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk()) {
                            String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", json);
                            ImageBean bean = new Gson().fromJson(json, ImageBean.class);
                            if (bean.getImgsrc() != null && bean.getImgsrc().size() > 0) {
                                String src = (String) bean.getImgsrc().get(0);
                                //成功
                                view.onImageUploaded(src, position);
                            } else {
                                view.markImageError(position);
                            }
                        } else {
                            //失败
                            if (baseResponse != null) {
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            view.markImageError(position);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long progress) {
                        // Same whole-percent calculation as in uploadImage, e.g. 300 of 600 bytes
                        // gives 50.
                        int download = (int) (progress * 100 / total);
                        Log.d("json", "progress" + progress);
                        if (view == null) {
                            //view为null
                            return;
                        }
                        view.onItemUpdated(position, download);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            //view为null
                            return;
                        }
                        view.showToast(msg);
                        view.markImageError(position);
                        view.showMessage("");
                        //失败处理
                    }
                })
                .build()
                .upload();
    }
}
