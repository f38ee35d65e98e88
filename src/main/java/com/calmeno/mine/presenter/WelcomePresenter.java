/*
 * Fetches the images for a welcome screen sized to the device. loadWelcomeImages posts the action,
 * a fixed type of 1 and the screen width and height in pixels. It then decodes the Base64 data
 * field of an accepted reply and parses it with Gson into a list of WelcomeBean for showWelcome.
 * Rejected replies go to onErrorCode, and transport errors to a toast.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.WelcomeBean;
import com.calmeno.mine.view.WelcomeView;

import java.util.List;

public class WelcomePresenter extends BasePresenter<WelcomeView> {




    public WelcomePresenter(WelcomeView view) {
        super(view);
    }

    /**
     * Callers pass height before width; the request names each value explicitly, so the argument
     * order matters only at the call site.
     */
    public void loadWelcomeImages(String act, int screenHeightInPx, int screenWidthInPx) {

        // No tip or loading state is shown, so the error path only shows a toast and no
        // showMessage call follows.
        HttpClient.builder().url(UrlConstants.WELCOME_PATH)
                .params("act", act)
                .params("type", 1)
                .params("width", screenWidthInPx)
                .params("height", screenHeightInPx)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // The inherited gson reads the outer envelope first; the image list sits
                        // Base64-encoded inside its data field.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            final String json = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("jsonwelcome",json);
                            List<WelcomeBean> images = gson.fromJson(json,  new TypeToken<List<WelcomeBean>>() {
                            }.getType());
                            view.showWelcome(images);

                        } else {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
            }
        }).build().post();
    }

}
