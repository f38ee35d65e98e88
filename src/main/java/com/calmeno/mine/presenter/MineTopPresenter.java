/*
 * Fetches a single MineTopBean with one POST to the API path and shows it through MineTopView. A
 * loading indicator is shown before the request and hidden on both the success and the error path,
 * once the view is checked for null.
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
import com.calmeno.common.entity.MineTopBean;
import com.calmeno.mine.view.MineTopView;

public class MineTopPresenter extends BasePresenter<MineTopView> {

    public MineTopPresenter(MineTopView view) {
        super(view);
    }

    /**
     * The act value selects the server action and is the only parameter sent.
     */
    public void loadMineTop(String act) {
        view.showLoading();
        HttpClient.builder()
                .url(UrlConstants.API_PATH)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A null view ends the callback before any UI call, including hiding the
                        // loader.
                        if (view == null) return;
                        view.hideLoading();
                        BaseResponse bean = gson.fromJson(response, BaseResponse.class);
                        if (bean.isOk()) {
                            // The data field is Base64 text; decoding it yields a JSON object that
                            // maps onto one MineTopBean rather than a list.
                            String json_str = new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json", json_str);
                            MineTopBean mineTopBean = gson.fromJson(json_str, MineTopBean.class);
                            view.showTopInfo(mineTopBean);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view == null) return;
                // Errors only show the message and hide the loader; nothing is passed to
                // onErrorCode on this path.
                view.showToast(msg);
                view.hideLoading();
            }
        }).build().post();


    }
}
