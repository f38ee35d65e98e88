/*
 * Fetches one page of BaikeBean entries from the act endpoint and hands it to a BaikeView. The
 * server reply is a BaseResponse whose data field is Base64 text wrapping a JSON array. On success
 * the decoded list goes to the view with the refresh flag, and the number of the page to request
 * next goes back through onError2. Server errors and transport errors return to the view by
 * separate paths.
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
import com.calmeno.common.entity.BaikeBean;
import com.calmeno.mine.view.BaikeView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class BaikePresenter extends BasePresenter<BaikeView> {


    public BaikePresenter(BaikeView view) {
        super(view);
    }

    /**
     * p is the page to load when appending and rollPage is sent as "rollpage"; a refresh ignores p
     * and always asks for page 1.
     */
    public void loadBaikeList(String act,int p,int rollPage,boolean refresh){
        view.showTip("请求数据中");
        Map<String,String> paramMap=new WeakHashMap<>();
        if (refresh){
            paramMap.put("p","1");
        }else {
            paramMap.put("p",""+p);
        }
        HttpClient.builder()
                .url(UrlConstants.actUrl)
                .params("act",act)
                .params(paramMap)
                .params("rollpage",rollPage)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The callback can run after the view has detached, so it returns before
                        // touching the view.
                        if (view==null){
                            return;
                        }
                        view.showMessage("");
                        // Which view method runs depends only on the refresh flag, and it runs
                        // before the body is parsed, so it runs even when the server reports an
                        // error.
                        if (refresh){
                            view.showContent();
                        }else
                        {
                            view.showRetry();
                        }
                        BaseResponse bean = gson.fromJson(response, BaseResponse.class);
                        if (bean.isOk()){
                            // The data field is Base64, and decoding it yields the JSON array of
                            // entries.
                            String json=new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json",json);
                            // The TypeToken keeps the List<BaikeBean> element type, which a plain
                            // Class argument cannot express.
                            List<BaikeBean> baikeBeans=gson.fromJson(json,new TypeToken<List<BaikeBean>>(){}.getType());
                            view.showBaikeList(baikeBeans,refresh);
                            // The next page follows the one just loaded: a refresh loaded page 1,
                            // so 2 is passed on, and appending page 3 passes on 4.
                            if (refresh){
                                view.onError2(2);
                            }else {
                                view.onError2(p+1);
                            }
                        }else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view==null){
                    return;
                }
                // Transport failures only show a toast and clear the message; the list and the
                // page counter are left alone.
                view.showToast(msg);
                view.showMessage("");
            }
        }).build().post();
    }
}
