/*
 * Loads one page of shop reports for a TrialReportView. It posts getShopReport with the id,
 * status, rollpage and page, decodes an ok reply's data through Codec.BASE64 and parses it with
 * the inherited gson into a list of TrialReportBean. Unlike the other list presenters, it picks
 * the next page number and the showContent or showRetry call after the result is known, and does
 * so for ok and non-ok replies alike.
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
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.view.TrialReportView;

import java.util.List;
import java.util.WeakHashMap;

public class ShopReportPresenter extends BasePresenter<TrialReportView> {
    public ShopReportPresenter(TrialReportView view) {
        super(view);
    }

    public void loadShopReport(String id,int status,int page,int rollPage,boolean isRefresh){

        // showTip is called before the request is built, with no view check ahead of it.
        view.showTip("正在加载");

        WeakHashMap<String,Object> params=new WeakHashMap<>();
        // A refresh ignores page and asks for p=1; otherwise page is sent as a string.
        if (isRefresh){
            params.put("p","1");
        }else{
            params.put("p",page+"");
        }

        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","getShopReport")
                .params("id",id)
                .params("status",status)
                .params("rollpage",rollPage)
                .params(params)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The callbacks test view for null rather than calling isViewAttached.
                        if(view==null){return;}
                        view.showMessage("");
                        BaseResponse response=gson.fromJson(result,BaseResponse.class);
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.i("requestReportData",""+json);
                            // The TypeToken keeps the List element type, so gson builds
                            // TrialReportBean items rather than generic maps.
                            List<TrialReportBean> list=gson.fromJson(json,new TypeToken<List<TrialReportBean>>(){}.getType());
                            view.showReports(list,isRefresh);
                        }else{
                            view.onErrorCode(response.getResult(),response.getMsg());
                        }
                        // This runs after both the ok and the error branch; the next page
                        // advances only when the page was loaded.
                        if (isRefresh){
                            // A refresh sends 2 whether or not the reply was ok, and then calls
                            // showContent.
                            view.showError(2);
                            view.showContent();
                        }else{
                            // For example page 3 sends 4 when the reply was ok and 3 when it was
                            // not.
                            view.showError(response.isOk() ? page+1 : page);
                            view.showRetry();
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // A transport failure sends no page number. It only shows the toast, calls
                        // showMessage("") and then showContent or showRetry for the mode.
                        if(view==null){return;}
                        view.showToast(msg);
                        view.showMessage("");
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
