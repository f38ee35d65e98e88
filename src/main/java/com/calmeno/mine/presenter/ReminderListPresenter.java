/*
 * Manages a pet's reminder list. loadReminders fetches one page from the user endpoint, and
 * deleteReminder removes a reminder by id. Both post through the HttpClient builder and
 * Base64-decode the data field of an accepted reply. loadReminders parses that text with Gson into
 * a list of RemindBean for showRemindList. The next page is reported through view.onError. Screen
 * state follows fromRefresh: showContent for a refresh, showRetry for a later page.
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
import com.calmeno.common.entity.RemindBean;
import com.calmeno.mine.view.RemindView;

import java.util.List;
import java.util.WeakHashMap;

public class ReminderListPresenter extends BasePresenter<RemindView> {
    public ReminderListPresenter(RemindView view) {
        super(view);
    }

    public void deleteReminder(String act, String id) {
        // Only the delete path shows a tip; loadReminders does not.
        view.showTip("正在删除");

        HttpClient.builder().url(UrlConstants.USER_PATH)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String msg = new String(Codec.BASE64.decode(baseResponse.getData()));

                            Log.d("json", msg);
                            // After a successful delete the view is sent to showRemindEmpty; the
                            // decoded data is only logged.
                            view.showRemindEmpty();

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
                view.showMessage("");
            }
        }).build().post();
    }

    /**
     * 加载数据
     */
    public void loadReminders(String act, String petId, final int p, int rollpage, boolean fromRefresh) {
        // A refresh always sends page 1; otherwise p is sent as text, e.g. p = 4 sends "4".
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (fromRefresh) {
            params.put("p", "1");
        } else {
            params.put("p", p + "");
        }
        HttpClient.builder().url(UrlConstants.USER_PATH)
                .params("act", act)
                .params("pet_id", petId)
                .params(params)
                .params("rollpage", rollpage)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        // The screen state is set before the response is parsed, so it changes
                        // even when the reply is rejected.
                        if (fromRefresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse.isOk()) {
                            String msg = new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json2", msg);

                                // Gson reads the decoded text into a List<RemindBean> through an
                                // anonymous TypeToken subclass, which keeps the element type that
                                // a plain List.class would lose.
                                List<RemindBean> partners = gson.fromJson(msg, new TypeToken<List<RemindBean>>() {
                                }.getType());
                            view.showRemindList(partners, fromRefresh);


                            // An empty page keeps the page number at the requested page and a
                            // non-empty one advances it, e.g. page 2 gives 3; the view reads this
                            // value through onError.
                            if (partners.size() == 0) {

                                view.onError(fromRefresh ? 1 : p);
                            } else {
                                // On a refresh the base is 1, so a non-empty first page reports 2
                                // whatever p was.
                                view.onError((fromRefresh ? 1 : p) + 1);
                            }



                        } else {
                            // A rejected reply reports p itself, not 1, even when fromRefresh was
                            // set.
                            view.onError(p);
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            Log.d("json2", baseResponse.toString());
                        }
                    }
                }).error(new ErrorCallback() {

            @Override
            public void onError(int code, String msg) {
                if (view == null) {
                    return;
                }
                view.showToast(msg);
                // showRetry is called unconditionally and then again for a non-refresh, so a
                // failed refresh runs showRetry and then showContent.
                view.showRetry();
                view.onError(p);
                if (fromRefresh) {
                    view.showContent();
                } else {
                    view.showRetry();
                }
            }
        }).build().post();
    }
}
