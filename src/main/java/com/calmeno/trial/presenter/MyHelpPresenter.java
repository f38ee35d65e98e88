/*
 * Backs a MyPowerView with three POST requests sent through HttpClient: adding a help, paging the
 * current user's help records, and loading the help rules. The list request adds the logged-in
 * user id from AppConstants.LoginPrefs to the page parameters. Ok replies are decoded through
 * Codec.BASE64 and parsed with the inherited gson into MyPowerResultBean or TrialHelperRuleBean.
 * Each method checks isViewAttached before sending and again in each callback, since replies
 * arrive later. Non-ok results go to onErrorCode and transport failures go to showToast.
 */
package com.calmeno.trial.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.MyPowerResultBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.trial.view.MyPowerView;

import java.util.WeakHashMap;

public class MyHelpPresenter extends BasePresenter<MyPowerView>{
    public MyHelpPresenter(MyPowerView view) {
        super(view);
    }
    /**
     * 助力
     * @param id
     */
    public void addHelp(String id){
        // Nothing is built or sent unless a view is attached.
        if(!isViewAttached())return;
        HttpClient.builder()
                .url(UrlConstants.commonUrl)
                .params("act","addMyHelp")
                .params("id",id)
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String json) {
                        if(!isViewAttached())return;
                        // showMessage("") runs before parsing, for ok and non-ok replies. An ok
                        // reply only calls showEmptyView and leaves the data field unread.
                        view.showMessage("");
                        BaseResponse response= gson.fromJson(json, BaseResponse.class);
                        if(response.isOk()){

                            view.showEmptyView();
                        }else  {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);
                        if(!isViewAttached())return;
                        // The error path shows the toast and then makes the same showMessage("")
                        // call, so both outcomes end with it.
                        view.showToast(msg);
                        view.showMessage("");

                    }
                })
                .build()
                .post();
    }
    /**
     * 我的助力记录列表
     * @param id
     */
    public void loadHelpList(String id,int page,int rollPage,boolean isRefeash) {
        if(!isViewAttached())return;
        // The page goes in as a string under p. A refresh always sends p=1, otherwise the page is
        // used as given, e.g. page=4 with isRefeash=false sends p=4.
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        if(isRefeash){
            map.put("p","1");
        }else{
            map.put("p",page+"");
        }


        // The user id is not a parameter of this method; it is read from LoginPrefs at the moment
        // the request is built.
        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","getMyHelp")
                .params("id",id)
                .params("userid",AppConstants.LoginPrefs.getUserId())
                .params(map)
                .params("rollpage",rollPage)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        // isRefeash and page are captured when loadHelpList is called. showContent
                        // for a refresh or showRetry for a later page runs before the result is
                        // checked.
                        if(isRefeash){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            // The data field arrives encoded and is passed through Codec.BASE64
                            // before it is parsed as JSON.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestHelpListData",json);
                            // Parsed by class instead of with a TypeToken, since MyPowerResultBean
                            // is not a generic type.
                            MyPowerResultBean helper=gson.fromJson(json,MyPowerResultBean.class);
                            Log.d("requestHelpRuleData","TrialHelperRuleBean1");

                            view.showPowerResult(helper,isRefeash);
                            // After an ok page the view gets the next page number: 2 after a
                            // refresh, which loaded page 1, and page+1 otherwise, e.g. page 4
                            // gives 5. A non-ok reply sends none.
                            if (isRefeash){
                                view.showError(2);
                            }else{
                                view.showError(page+1);
                            }
                        }else  {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);
                        if(!isViewAttached())return;
                        view.showToast(msg);
                        // A failure calls showContent or showRetry by mode, like the success path,
                        // but sends no page number.
                        if(isRefeash){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                    }
                })
                .build()
                .post();
    }
    /**
     * 获取助力规则
     */
    public void loadHelpRule() {
        // This version checks isViewAttached and passes getContext() to loading(). The only action
        // parameter sent is getHelpRule.
        if(!isViewAttached())return;
        WeakHashMap<String, Object> map=new WeakHashMap<>();


        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","getHelpRule")
                .params(map)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            // The rules arrive encoded like the list data and are parsed with a
                            // TypeToken into TrialHelperRuleBean for showHelperRule.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("requestHelpRuleData",json);
                            TrialHelperRuleBean helper=gson.fromJson(json,new TypeToken<TrialHelperRuleBean>(){}.getType());
                            LogUtils.log("TrialHelperRuleBean","TrialHelperRuleBean1");
                            view.showHelperRule(helper);

                        }else  {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);
                        // A failure of the rule request only shows a toast.
                        if(!isViewAttached())return;
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }
}
