/*
 * Runs the network calls behind the message screens: marking messages read or cleared, submitting
 * an action, loading the headline news, the paged message list, system news and the unread count.
 * Each method posts an act parameter through the HttpClient builder and parses the body as a
 * BaseResponse with the inherited gson. When isOk is true it calls exactly one view method;
 * otherwise it passes the result and msg to onErrorCode, and transport errors go to showToast.
 * Where the payload is used, it is Base64-decoded with Codec before Gson parses it. The
 * action-style methods call showTip before posting, and both of their callbacks call
 * showMessage("") once the request ends.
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
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.MessageBean;
import com.calmeno.common.entity.NewItemsBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.mine.view.MessageView;

import java.util.List;
import java.util.WeakHashMap;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView view) {
        super(view);
    }

    /**
     * 消息全部已读
     */
    public void sendAction(String act, String id) {
        // The early return matters because showTip is called on the view straight away; the
        // callbacks check again, since the view may be gone by the time the response arrives.
        if (view == null) {
            return;
        }
        // Pairs with the showMessage("") calls in both callbacks below, so the prompt shown here
        // is followed by that call whether the request succeeds or fails.
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            // The decoded data is only logged, and markAllRead takes no payload,
                            // so a well-formed response with any data content leads to the same UI
                            // update.
                            Log.d("json",new String(Codec.BASE64.decode(response.getData())));
                            view.markAllRead();
                        }else{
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

    /**
     * 头部消息
     */
    public void loadFirstNews() {
        // Uses the attached check rather than a null test, both before posting and in each
        // callback.
        if (!isViewAttached()) {
            return;
        }
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "getNewsFrist")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()) {
                            // Response data is encoded and must pass through Codec.BASE64.decode before it
                            // can be parsed as JSON.
                            String result = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("jsonbean",result);
                            // The decoded text is parsed as a single NewItemsBean object, not a
                            // list; the TypeToken gives the same type as passing the class
                            // directly.
                            NewItemsBean bean = gson.fromJson(result, new TypeToken<NewItemsBean>() {
                            }.getType());
                            // This log line is reached only if fromJson returned without throwing.
                            Log.d("jsonbean","解析成功");
                            view.showNewItems(bean);
                        }else{
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showToast(msg);

                    }
                })
                .build()
                .post();
    }

    /**
     * 消息列表
     */
    public void loadMessages(int type, final int page, final int rollPage, final boolean refresh) {
        if (!isViewAttached()) {
            return;
        }

        // Same page rule as the inquiry lists: refresh sends p=1, otherwise the given page, for
        // example 4.
        WeakHashMap<String,String> weakHashMap=new WeakHashMap<>();
        if (refresh) {
            weakHashMap.put("p", "1");
        } else {
            weakHashMap.put("p", page + "");
        }
        // Unlike the action methods, progress here is shown through the builder's loading option
        // with the context instead of showTip, and type and rollpage are sent as numbers.
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "my_news_list")
                .params(weakHashMap)
                .params("type", type)
                .params("rollpage", rollPage)
                .loading(getContext(),"请求数据中")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Runs before the status check, so a failed response still triggers
                        // showContent or showRetry.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            String result = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",result);
                            List<MessageBean> list = gson.fromJson(result, new TypeToken<List<MessageBean>>() {
                            }.getType());

                            view.showMessageList(list,refresh);
                            // Advances the view's page only on success, for example page 4 becomes
                            // 5. A failed status leaves the page as it was, because setPage is not
                            // called on that path.
                            if (refresh){
                                view.setPage(2);
                            }else{
                                view.setPage(page+1);
                            }
                        }else{
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Logged before the attached check so the code and message appear even
                        // after the view has gone.
                        Log.d("onErroronError",code+"  "+msg);
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showToast(msg);
                        // The error path takes the refresh branch but does not call setPage, so a
                        // retry asks for the same page.
                        if (refresh) {
                            view.showContent();
                        } else {
                            view.showRetry();
                        }

                    }
                })
                .build()
                .post();
    }

    /**
     * 特比系统消息内容
     */
    public void loadSystemNews(String type, String types) {
        // Has no check before posting; the type argument is sent as id and types as userid, and
        // success ignores the data and calls showNoMessages.
        HttpClient.builder()
                .url(UrlConstants.SYSTEM_NEWS_URL)
                .params("act", "getSystemNews")
                .params("id", type)
                .params("userid", types)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            view.showNoMessages();
                        }else{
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

                    }
                })
                .build()
                .post();
    }

    /**
     * 清除消息
     */
    public void sendActionAndFinish(String act, String id) {
        // Has the same request shape as sendAction; only the success call differs, clearMessages
        // instead of markAllRead.
        if (view == null) {
            return;
        }
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            Log.d("json",new String(Codec.BASE64.decode(response.getData())));
                            view.clearMessages();
                        }else{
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

    /**
     * 提交操作
     */
    public void submitAction(String act, String id) {
        // Shows a submitting tip instead of the loading tip, and on success calls refreshUnread so
        // the view can update its unread state.
        if (view == null) {
            return;
        }
        view.showTip("正在提交");
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", act)
                .params("id", id)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            Log.d("json",new String(Codec.BASE64.decode(response.getData())));
                            view.refreshUnread();
                        }else{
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

    /**
     * 获取消息数量
     */
    public void loadUnreadCount(String act) {
        // Sends only act and shows no tip, so the call can run quietly; it needs no view at call
        // time, because the view is only checked inside the callbacks.
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            String result = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("json33",result);
                            // The decoded data is one JSON object parsed straight into
                            // UnreadCountBean by class, with no TypeToken needed.
                            UnreadCountBean unreadCountBean = gson.fromJson(result, UnreadCountBean.class);
                            view.showUnreadCount(unreadCountBean);
                        }else{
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

                    }
                })
                .build()
                .post();
    }

    /**
     * 某个分类消息全部已读
     */
    public void markTypeRead(int type) {
        // The act is fixed to readTypeNews and only the numeric type is sent; on success the view
        // shows its empty message state.
        if (view == null) {
            return;
        }
        view.showTip("请求数据中");
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "readTypeNews")
                .params("type", type)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if (view == null) {
                            return;
                        }
                        view.showMessage("");
                        BaseResponse response = gson.fromJson(json, BaseResponse.class);
                        if (response.isOk()){
                            Log.d("json",new String(Codec.BASE64.decode(response.getData())));
                            view.showMessageEmpty();
                        }else{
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
