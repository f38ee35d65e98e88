/*
 * Submits a password change: changePassword posts the action, the old password and the new
 * password twice to the user endpoint, then routes the reply to the view. An accepted reply ends
 * in showRetry2. A rejected one goes to onErrorCode with the server's code and message. A
 * transport failure becomes a toast.
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.mine.view.BasicMineView;

public class PasswordPresenter extends BasePresenter<BasicMineView> {

    public PasswordPresenter(BasicMineView view) {
        super(view);
    }


    public void changePassword(String act, String password1, String password2, String password3) {
        // The tip shown here is followed by showMessage("") on both the success path and the error
        // path.
        view.showTip("正在提交");
        HttpClient.builder().url(UrlConstants.USER_PATH)
                .params("act", act)
                .params("old_password", password1)
                .params("new_password1", password2)
                .params("new_password2", password3)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view can be null by the time the reply arrives, so each callback
                        // returns before touching it.
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            // The data field is Base64-decoded only so it can be logged; the view
                            // receives no payload.
                            String msg = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json", msg);
                            view.showRetry2();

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
                view.showMessage("");
                view.showToast(msg);
            }
        }).build().post();
    }
}
