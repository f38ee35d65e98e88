/*
 * Sends four POST requests through HttpClient for a TrialHelperView: adding a help, paging the
 * help list, loading the help rules and the isHelp check for one user. Each request carries an act
 * parameter that selects the server action. Its callback parses the body into BaseResponse with
 * the inherited gson. For ok replies that carry data, the data field is decoded through
 * Codec.BASE64 and parsed into the entity the view receives. Non-ok results pass the server's
 * result code and message to onErrorCode, and transport failures go to showToast. Every callback
 * checks the view again first, because it runs after the request returns.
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
import com.calmeno.common.entity.TrialHelperBean;
import com.calmeno.common.entity.TrialHelperRuleBean;
import com.calmeno.trial.view.TrialHelperView;

import java.util.WeakHashMap;

public class HelpListPresenter extends BasePresenter<TrialHelperView> {
    public HelpListPresenter(TrialHelperView view) {
        super(view);
    }
    /**
     * 助力
     * @param id
     */
    public void addHelp(String id){
        // Returns before anything is built when no view is attached, so no request is sent and no
        // callback can fire for a detached view.
        if(!isViewAttached())return;
        HttpClient.builder()
                .url(UrlConstants.commonUrl)
                .params("act","addMyHelp")
                .params("id",id)
                .loading(getContext(),"正在提交")
                .success(new StringCallback() {
                @Override
                public void onSuccess(String result) {
                    // The view may have been detached while the request was in flight, so
                    // attachment is checked again before the view is touched.
                    if(!isViewAttached())return;
                    // showMessage("") runs before the body is parsed, so it is called for ok and
                    // non-ok replies alike.
                    view.showMessage("");
                    BaseResponse response= gson.fromJson(result, BaseResponse.class);
                    // For this action an ok reply only calls showEmptyView and the data field is
                    // never read; any other result hands the server's code and message to
                    // onErrorCode.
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
                    // The log runs before the attachment check, so a failure is still logged after
                    // the view is gone.
                    Log.d("onErroronError",code+"  "+msg);
                    if(!isViewAttached())return;
                    // A transport failure shows the message as a toast and then makes the same
                    // showMessage("") call as the success path.
                    view.showToast(msg);
                    view.showMessage("");

                }
            })
            .build()
            .post();
    }
    /**
     * 获取助力列表
     * @param id
     */
    public void loadHelpList(String id,int page,int rollPage,boolean isRefeash) {
        if(!isViewAttached())return;
        // Only the page number goes into this map, as a string under p. A refresh always asks for
        // page 1 whatever page holds, e.g. isRefeash=true with page=5 still sends p=1.
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        if(isRefeash){
            map.put("p","1");
        }else{
            map.put("p",page+"");
        }
        

        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","getHelpList")
                .params("id",id)
                .params(map)
                .params("rollpage",rollPage)
                .loading(getContext(), "加载数据中")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        // isRefeash and page are the values captured when loadHelpList was called,
                        // so each reply is handled with the mode and page it asked for.
                        // showContent for a refresh or showRetry for a later page is called before
                        // the result is checked, so it happens for ok and error replies alike.
                        if(isRefeash){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            // The data field is decoded with Codec.BASE64 before it is parsed.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",json);
                            // The TypeToken gives gson the target type. The parsed entity is
                            // passed together with isRefeash, so the view can tell a first page
                            // from a later one.
                            TrialHelperBean helper=gson.fromJson(json,new TypeToken<TrialHelperBean>(){}.getType());

                            view.showHelper(helper,isRefeash);
                            // showError receives the next page number: 2 after a refresh, since
                            // the refresh loaded page 1, and page+1 otherwise, e.g. page 3 gives
                            // 4. A non-ok reply skips this, so no new page number is sent.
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
                        // A failed request still calls showContent or showRetry to match the mode,
                        // but never calls showError.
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
        // This method and checkHelp guard on view being non-null rather than on isViewAttached,
        // and they pass nothing to loading().
        if(view ==null)return;
        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","getHelpRule")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(view ==null)return;
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            // The rule data is decoded and parsed the same way as the list data,
                            // into a TrialHelperRuleBean for showHelperRule.
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",json);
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
                        if(view==null){return;}
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }
    /**
     * Sends an isHelp request for the given trial id and user id, and reports the answer only
     * through showProgress.
     */
    public void checkHelp(String trialid, String userid){
        if(view ==null)return;
        HttpClient.builder()
                .url(UrlConstants.helpUrl)
                .params("act","isHelp")
                .params("id",trialid)
                .params("userid",userid)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(view ==null)return;
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        // An ok reply calls showProgress(true), and its decoded data is only
                        // logged. Result 101 calls showProgress(false) instead of onErrorCode, and
                        // every other non-ok code goes to onErrorCode.
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",json);
                            view.showProgress(true);


                        }else if(response.getResult() == 101){
                            view.showProgress(false);
                        }else  {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        Log.d("onErroronError",code+"  "+msg);
                        if(view==null){return;}
                        // A transport failure only shows a toast; showProgress is not called, so
                        // the view gets no answer either way.
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }
}
