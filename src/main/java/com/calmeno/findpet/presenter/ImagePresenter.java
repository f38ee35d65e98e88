/*
 * Uploads one local file to the image upload endpoint under the upload key "file" and reports the
 * outcome to a PetActionView. HttpClient's builder wires three callbacks. Progress goes to
 * showCount, and a successful reply yields the first image URL through showWarning. Any other
 * outcome ends in clearInput, with a toast or a server error code when one is available.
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
import com.calmeno.findpet.view.PetActionView;

import java.io.File;

public class ImagePresenter extends BasePresenter<PetActionView> {

    public ImagePresenter(PetActionView view) {
        super(view);
    }

    public void uploadImage(String deviceId, String action, String filePath) {

        HttpClient.builder()
                .url(UrlConstants.UPLOAD_IMAGE_URL)
                .file(new File(filePath))
                .uploadKey("file")
                .success(new StringCallback()
                {
                    @Override
                    public void onSuccess(String str) {

                        if (view ==null){return;}
                        // The reply is parsed twice: here the outer envelope with the inherited
                        // gson field, then its Base64 data field as an ImageBean.
                        BaseResponse bean = gson.fromJson(str, BaseResponse.class);

                        // If bean is null, the else branch only clears the input.
                        if (bean != null && bean.isOk()) {
                            String json = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json);
                            ImageBean maps = new Gson().fromJson(json, ImageBean.class);
                            if (maps.getImgsrc()!=null && maps.getImgsrc().size()>0){
                                // Only the first URL is used; any further entries in imgsrc are
                                // ignored.
                                String url = maps.getImgsrc().get(0);
                                view.showWarning(url);
                            }else {
                                view.clearInput();
                            }

                        } else {
                            if (bean != null) {
                                view.onErrorCode(bean.getResult(), bean.getMsg());
                            }
                            view.clearInput();
                        }
                    }


                })
                .onLoading(new ProgressCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // current * 100 is computed as a long before the cast, so large files do
                        // not overflow; 512 of 2048 bytes gives 25.
                        int per = (int) (current * 100 / total);
                        Log.d("json", "progress" + current);

                        // The percentage is computed and logged even when view is null; only the
                        // view call is skipped.
                        if (view==null){
                            return;
                        }
                        view.showCount(per);
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        if (view==null){
                            return;
                        }
                        // A transport failure shows the message as a toast and resets the input,
                        // which is the same end state as a failed envelope.
                        view.showToast(msg);
                        view.clearInput();
                    }
                })
                .build()
                .upload();

    }
}
