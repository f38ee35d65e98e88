/*
 * Uploads one pet picture file as a multipart request and reports the outcome to a PetPublishView,
 * tagged with the picture's index p so the view can update the matching slot. Each of the two
 * public methods builds the same HttpClient request to the upload URL with the form key "file" and
 * wires three callbacks. Progress updates become a percentage for showRange. A successful reply is
 * Base64-decoded and parsed for the stored image path. Every failure ends with showPage(p). Each
 * callback checks that the view is still attached before calling it.
 */
package com.calmeno.findpet.presenter;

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
import com.calmeno.findpet.view.PetPublishView;

import java.io.File;

/**
 * 宠物图片的上传
 */

public class ImageUploadPresenter extends BasePresenter<PetPublishView> {

    public ImageUploadPresenter(PetPublishView v) {
        super(v);
    }

    /**
     * 发现宠物的上传文件
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     * @param imgsrc 图片的文件路径
     * @param p 第几张图片
     */
    public void uploadImage(final String devices_number, final String act, String token, String imgsrc, final int p) {
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(new File(imgsrc))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply arrives asynchronously, so the view may already be detached;
                        // in that case nothing is parsed or shown.
                        if (view == null) return;
                        BaseResponse bean = gson.fromJson(result, BaseResponse.class);
                        if (bean != null && bean.isOk()) {
                            // The payload is carried Base64-encoded in the data field and is
                            // decoded to a JSON string before Gson maps it to ImageBean.
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);
                            // Only the first entry of imgsrc is used as the uploaded picture's
                            // path; a missing or empty list falls back to showPage(p), the same as
                            // a failure.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String path = imageBean.getImgsrc().get(0);
                                view.showText(path, p);
                            } else {
                                view.showPage(p);
                            }
                        } else {
                            // A reply that could not be parsed at all skips the error code, but
                            // showPage(p) still runs, so the view hears about slot p in every
                            // failing case.
                            if (bean != null) {
                                view.onErrorCode(bean.getResult(), bean.getMsg());
                            }
                            view.showPage(p);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long max, long progress) {
                        // Multiplying before dividing keeps the long arithmetic exact: 500 of 2000
                        // bytes gives 100 * 500 / 2000 = 25. The log line runs before the view
                        // check.
                        int size = (int) (100 * progress / max);
                        Log.d("json", "progress" + progress);
                        if(view == null) return;
                        view.showRange(size, p);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        // Transport errors show the library's message, then fall back to
                        // showPage(p), as a rejected reply does.
                        view.showToast(msg);
                        view.showPage(p);
                    }
                })
                .build()
                .upload();
    }

    /**
     * 上传图片
     * @param devices_number 设备code
     * @param act 动作
     * @param token 登录成功的token
     * @param imgsrc 图片的文件路径
     * @param p 第几张图片
     */
    public void uploadPhoto(final String devices_number, final String act, String token, String imgsrc, final int p) {
        // Builds the same upload request and callback chain as uploadImage, line for line, so the
        // view sees identical calls from both methods.
        HttpClient.builder()
                .url(UrlConstants.UPLOAD_URL)
                .file(new File(imgsrc))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (view == null) return;
                        BaseResponse bean = gson.fromJson(result, BaseResponse.class);
                        if (bean != null && bean.isOk()) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String path = imageBean.getImgsrc().get(0);
                                view.showText(path, p);
                            } else {
                                view.showPage(p);
                            }
                        } else {
                            if (bean != null) {
                                view.onErrorCode(bean.getResult(), bean.getMsg());
                            }
                            view.showPage(p);
                        }
                    }
                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long max, long progress) {
                        int size = (int) (100 * progress / max);
                        Log.d("json", "progress" + progress);
                        if(view == null) return;
                        view.showRange(size, p);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) return;
                        view.showToast(msg);
                        view.showPage(p);
                    }
                })
                .build()
                .upload();
    }


}
