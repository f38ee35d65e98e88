/*
 * Serves an UnbeginTrialView with two requests: paging the my_trial_remind list and sending an
 * attentionEdit. The list request pages the same way as TrialListPresenter: it sends type, userid,
 * p and rollpage, decodes an ok reply through Codec.BASE64 and parses it with gson into
 * MyTrialUnbeginBean items. The attention edit posts to commonUrl and reports an ok reply through
 * showEmptyView. Both requests send non-ok results to onErrorCode and transport failures to
 * showToast.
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
import com.calmeno.common.entity.MyTrialUnbeginBean;
import com.calmeno.trial.view.UnbeginTrialView;

import java.util.List;
import java.util.WeakHashMap;

public class TrialRemindPresenter extends BasePresenter<UnbeginTrialView> {

    public TrialRemindPresenter(UnbeginTrialView view) {
        super(view);
    }

    /**
     * Always sends act=my_trial_remind whatever status holds; status only goes out as type.
     */
    public void loadRemindList(String status, int userid, int page, int rollpage, boolean isrefeash) {
        if(!isViewAttached())return;
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        // p is 1 on a refresh, otherwise page as a string, e.g. page 6 gives p=6.
        if(isrefeash){
            map.put("p","1");
        }else{
            map.put("p",page+"");
        }

        HttpClient.builder()
                .url(UrlConstants.trialUrl)
                .params("act","my_trial_remind")
                .params("type",status)
                .params("userid",userid)
                .params(map)
                .params("rollpage",rollpage)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        // The callback uses the isrefeash captured at call time to choose
                        // showContent or showRetry, and does so before the result is checked.
                        if(isrefeash){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            LogUtils.json("json",json);
                            // The TypeToken keeps the element type, so the list holds
                            // MyTrialUnbeginBean objects for showUnbeginTrials.
                            List<MyTrialUnbeginBean> mHomeBrands=gson.fromJson(json,new TypeToken<List<MyTrialUnbeginBean>>(){}.getType());

                            view.showUnbeginTrials(mHomeBrands,isrefeash);
                            // The next page number passed to showError is 2 after a refresh and
                            // page+1 after a later page. It is skipped for non-ok replies.
                            if (isrefeash){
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
                        // A failure calls the matching showContent or showRetry but sends no page
                        // number.
                        if(isrefeash){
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
     * 试用消关注
     * @param id 试用ID
     * @param type 操作类型
     */
    public void editAttention(String id,int type){
        // Guards on view being non-null rather than on isViewAttached. showTip is called before
        // the request is built.
        if(view==null){return;}
        view.showTip("正在提交");
        HttpClient.builder()
                .url(UrlConstants.commonUrl)
                .params("act","attentionEdit")
                .params("id",id)
                .params("type",type)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(view==null){return;}
                        // showMessage("") runs on every reply, ok or not. Only ok replies reach
                        // showEmptyView, and the data field is not read.
                        view.showMessage("");
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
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
                        if(view==null){return;}
                        view.showToast(msg);
                        // A failure shows the toast and then makes the same showMessage("") call.
                        view.showMessage("");
                    }
                })
                .build()
                .post();
    }
}
