/*
 * Sends reminder edits for the current user. delete removes one reminder by id. submitReminder
 * posts the schedule fields with the pet id and adds an id only when one is given. Both show a
 * tip, post through the HttpClient builder to the user endpoint, and on reply call showMessage("")
 * before either a success action or onErrorCode. Transport errors become a toast. The data field
 * of an accepted reply is Base64-decoded, but the text is not kept.
 */
package com.calmeno.mine.presenter;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.mine.view.ActionView;

import java.util.WeakHashMap;

public class ReminderEditPresenter extends BasePresenter<ActionView> {
    public ReminderEditPresenter(ActionView view) {
        super(view);
    }

    public void delete(String act, String id) {
        // On success this path ends in showSuccessDialog, while submitReminder ends in
        // dismissDialog.
        view.showTip("正在删除");
        HttpClient.builder().url(UrlConstants.USER_PATH)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view may be null when the reply arrives, so the callback touches
                        // nothing in that case.
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            new String(Codec.BASE64.decode(baseResponse.getData()));
                            view.showSuccessDialog();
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

    /**
     * type, days and hour are sent as strings, while remindType and remindDay go out as ints; the
     * method checks none of them.
     */
    public void submitReminder(String act, String type, String days,
                               String hour, int remindType, int remindDay, String petId, String id) {
        view.showTip("正在提交");
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // An id that StringUtils.isEmpty treats as empty is not sent at all; any other id is
        // merged through params(params) below.
        if (!StringUtils.isEmpty(id)) {
            params.put("id", id);
        }
        HttpClient.builder().url(UrlConstants.USER_PATH)
                .params("act", act)
                .params("type", type)
                .params("days", days)
                .params("hour", hour)
                .params("remind_type", remindType)
                .params("remind_day", remindDay)
                .params("pet_id", petId)
                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            new String(Codec.BASE64.decode(baseResponse.getData()));
                           // Only dismissDialog runs on success; no reminder data is passed back
                           // to the view.
                           view.dismissDialog();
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
                // showMessage("") is called before the toast that carries the transport message.
                view.showMessage("");
                view.showToast(msg);
            }
        }).build().post();
    }


}
