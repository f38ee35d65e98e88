/*
 * Handles a TrialListView's trial records: deleting an application, collecting an order and paging
 * the user's trial list. Each method posts a request that carries an act parameter through
 * HttpClient. It checks isViewAttached before sending and again inside each callback, and parses
 * the reply into BaseResponse with the inherited gson. The delete and collect requests report
 * success through showRefreshDone. The list request decodes its data through Codec.BASE64 and
 * parses it into MyTrialBean items for showTrials. Non-ok results go to onErrorCode and transport
 * failures go to showToast.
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
import com.calmeno.common.entity.MyTrialBean;
import com.calmeno.trial.view.TrialListView;

import java.util.List;
import java.util.WeakHashMap;

public class TrialListPresenter extends BasePresenter<TrialListView> {

    public TrialListPresenter(TrialListView view) {
        super(view);
    }
    /**
     * 删除申请
     */
    public void deleteApply(String id){
        if(!isViewAttached())return;
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        // The delete and collect requests use baseUrl plus trialUrl as their URL, while
        // loadTrialList posts to trialUrl alone.
        HttpClient.builder()
                .url(UrlConstants.baseUrl+UrlConstants.trialUrl)
                .params("act","trial_apply_del")
                .params("id",id)
                .params(map)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        // On an ok reply the data is decoded only so it can be logged; the view
                        // just gets showRefreshDone.
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestHelpRuleData",json);
                            view.showRefreshDone();

                        }else  {
                            view.onErrorCode(response.getResult(), response.getMsg());
                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The log runs before the attachment check, so the failure is recorded
                        // even when the view is gone.
                        Log.d("onErroronError",code+"  "+msg);
                        if(!isViewAttached())return;
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }
    /**
     * 收藏宝贝
     */
    public void collectOrder(String orderid){
        if(!isViewAttached())return;
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        // The order id goes out under the key orderid, not id.
        HttpClient.builder()
                .url(UrlConstants.baseUrl+UrlConstants.trialUrl)
                .params("act","collect_order")
                .params("orderid",orderid)
                .params(map)
                .loading(getContext(), null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        // Handled the same way as deleteApply: an ok reply calls showRefreshDone,
                        // and the decoded data is only logged.
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestHelpRuleData",json);
                            view.showRefreshDone();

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
                    }
                })
                .build()
                .post();
    }
    /**
     * status must not be null, since equals is called on it. It chooses the server action and is
     * also sent unchanged as type.
     */
    public void loadTrialList(String status, int userid, int page, int rollPage, boolean isRefeash) {
        if(!isViewAttached())return;
        WeakHashMap<String, Object> map=new WeakHashMap<>();
        // A refresh always requests page 1; otherwise page is sent as a string, e.g. 2 becomes
        // p=2.
        if(isRefeash){
            map.put("p","1");
        }else{
            map.put("p",page+"");
        }

        String act="";
        // Status "3" selects my_trial_remind and any other value selects my_trial_apply, e.g. "1"
        // gives my_trial_apply.
        if(status.equals("3")){
            act="my_trial_remind";
        }else{
            act="my_trial_apply";
        }

        HttpClient.builder()
                .url(UrlConstants.trialUrl)
                .params("act",act)
                .params("type",status)
                .params("userid",userid)
                .loading(getContext(), null)
                .params(map)
                .params("rollpage",rollPage)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if(!isViewAttached())return;
                        // Uses the isRefeash captured at call time. showContent or showRetry runs
                        // before the result is checked, so it happens for ok and error replies
                        // alike.
                        if(isRefeash){
                            view.showContent();
                        }else{
                            view.showRetry();
                        }
                        BaseResponse response=gson.fromJson(result, BaseResponse.class);
                        if(response.isOk()){
                            String json = new String(Codec.BASE64.decode(response.getData()));
                            Log.d("requestListData",json);
                            // The TypeToken keeps the element type, so the list holds MyTrialBean
                            // objects.
                            List<MyTrialBean> mHomeBrands=gson.fromJson(json,new TypeToken<List<MyTrialBean>>(){}.getType());

                            view.showTrials(mHomeBrands,isRefeash);
                            // The next page number sent is 2 after a refresh and page+1 otherwise,
                            // e.g. page 2 gives 3. A non-ok reply sends none.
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
                        // A failure calls the same method for the mode as a success would, but
                        // sends no page number.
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
}
