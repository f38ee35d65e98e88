/*
 * Serves a wish-list screen of a TrialStatusView with two HttpClient calls. uploadImage sends a
 * picked image and returns its first URL for a numbered slot, and submitWishList posts the
 * wish-list form fields to WISH_LIST_URL. Both callbacks parse a BaseResponse and skip all view
 * calls when the view is null. uploadImage resets the slot with showCount(index) whenever no URL
 * comes back, and submitWishList clears its tip with showMessage("") on either outcome.
 */
package com.calmeno.trial.presenter;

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
import com.calmeno.trial.view.TrialStatusView;

import java.io.File;

public class WishListPresenter extends BasePresenter<TrialStatusView> {
    public WishListPresenter(TrialStatusView view) {
        super(view);
    }

    /**
     * Uploads the file at filePath for slot index. Progress goes to showPageResult with index, and
     * the first returned URL goes to showMessageCode.
     */
    public void uploadImage(String filePath, final int index) {

        HttpClient.builder()
                .url(UrlConstants.WISH_IMAGE_UPLOAD_URL)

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
                            // The response payload is decoded with Codec.BASE64 before it can be read
                            // as JSON.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json", json);
                            ImageBean imageBean = new Gson().fromJson(json, ImageBean.class);
                            // A decoded reply with a null or empty imgsrc list also resets the
                            // slot, so an ok reply without a URL is handled like a failure.
                            if (imageBean.getImgsrc() != null && imageBean.getImgsrc().size() > 0) {
                                String imgUrl = imageBean.getImgsrc().get(0);
                                view.showMessageCode(imgUrl, index);
                            } else {
                                view.showCount(index);
                            }

                        } else {
                            // If response is null there is no code or message to report, so
                            // only the slot is reset.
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
                        // The percentage is computed in long before the cast: 300 of 1200 bytes
                        // gives 30000 / 1200 = 25.
                        int progress = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);
                        if (view == null) {
                            return;
                        }
                        view.showPageResult(progress, index);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (view == null) {
                            return;
                        }
                        // A transport error shows the message and, like a failed reply, resets the
                        // slot.
                        view.showToast(msg);
                        view.showCount(index);
                    }
                })
                .build()
                .upload();
    }

    /**
     * Shows a tip, then posts the wish-list fields with act addWishList. showEmptyView signals
     * success, and no payload is decoded.
     */
    public void submitWishList(String shop_name, String type, String url, String image, String reason, String username, String phone) {
        view.showTip("正在提交");
        HttpClient.builder()
                .url(UrlConstants.WISH_LIST_URL)
                .params("act", "addWishList")
                .params("shop_name", shop_name)
                .params("type", type)
                .params("url", url)
                .params("image", image)
                .params("reason", reason)
                .params("username", username)
                .params("phone", phone)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String data) {
                        if (view == null) {
                            return;
                        }

                        // The tip is cleared before parsing, so it goes away whether the reply is
                        // ok or not.
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(data, BaseResponse.class);

                        if (response.isOk()) {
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
                        view.showMessage("");

                    }
                })
                .build()
                .post();

    }


}
