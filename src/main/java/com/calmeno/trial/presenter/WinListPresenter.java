/*
 * Pages the win list for a TrialAcquireView. It posts getWinList with the id, page and rollpage,
 * decodes an ok reply's data through Codec.BASE64 and parses it with the inherited gson into a
 * TrialAcquireEntity for showAcquire. showTip is called before the request is sent, and
 * showMessage("") runs in both callbacks. The view is checked for null rather than with
 * isViewAttached, before sending and in each callback.
 */
package com.calmeno.trial.presenter;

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
import com.calmeno.common.entity.TrialAcquireEntity;
import com.calmeno.trial.view.TrialAcquireView;

import java.util.WeakHashMap;

public class WinListPresenter extends BasePresenter<TrialAcquireView> {
    public WinListPresenter(TrialAcquireView view) {
        super(view);
    }

    public void loadWinList(String id,int page,int rollPage,boolean isRefresh){
        if(view ==null)return;
        view.showTip("请求数据中");
        WeakHashMap<String,Object>params=new WeakHashMap<>();
        // A refresh always asks for p=1 and ignores page; a later page is sent as a string.
        if(isRefresh){
            params.put("p","1");
        }else{
            params.put("p", page +"");
        }

        HttpClient.builder()
                .url(UrlConstants.helpUrl).params("act","getWinList")
                .params("id",id).params(params).params("rollpage",rollPage)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(view ==null)return;
                        view.showMessage("");
                        // Chosen from the captured isRefresh before the result is checked, so the
                        // same call happens for ok and error replies.
                        if(isRefresh){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        BaseResponse response=gson.fromJson(result,BaseResponse.class);
                        if(response.isOk()){
                            String json=new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",json);
                            // The TypeToken gives gson the TrialAcquireEntity type. The entity is
                            // passed with isRefresh, so the view can tell a first page from a
                            // later one.
                            TrialAcquireEntity acquireEntity=gson.fromJson(json,new TypeToken<TrialAcquireEntity>(){}.getType());
                            view.showAcquire(acquireEntity,isRefresh);
                            // The next page number is 2 after a refresh and page+1 otherwise, e.g.
                            // page 2 gives 3. Non-ok replies send none.
                            if(isRefresh){
                                view.showError(2);
                            }else{
                                view.showError(page+1);
                            }
                        }else{
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The log runs before the null check, so the failure is recorded even
                        // without a view.
                        Log.d("onErroronError",code+"  "+msg);
                        if(view ==null)return;
                        view.showToast(msg);
                        view.showMessage("");
                        // A failure calls the matching showContent or showRetry without sending a
                        // page number.
                        if(isRefresh){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }
}
