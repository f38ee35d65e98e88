/*
 * Sends the lost-pet requests of the pet detail screen and routes their results to the attached
 * PetDetailView. Most methods build a form map of device fields, a timestamp in seconds, act and
 * token, sign it with SignUtils as the last step, and post it through the RxJava API service,
 * working on the io scheduler and delivering on the main thread. A result equal to
 * AppConstants.SUCCESS_CODE leads to Base64-decoding the data field and parsing it with Gson
 * before a view callback; any other code goes to onErrorCode. loadLostDetail instead uses the
 * HttpClient builder and checks isViewAttached.
 */
package com.calmeno.findpet.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.HttpRequest;
import com.calmeno.base.net.RequestBodyUtils;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.SignUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.CommentDetailBean;
import com.calmeno.common.entity.CommentResultBean;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.event.CommentEvent;
import com.calmeno.findpet.view.PetDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

public class PetApiPresenter extends BasePresenter<PetDetailView> {

    public PetApiPresenter(PetDetailView view) {
        super(view);
    }

    /**
     * Posts a comment or reply on lostId; parentId must not be null since it is compared with "0",
     * and only when it equals "0" is the sending tip shown and later cleared. On success the view
     * gets parentId through showMessage4 and a CommentEvent is posted on the default EventBus.
     */
    public void postComment(String deviceNumber,String act,String token, String content, String photo, final String parentId, String lostId, String userId){
        if (parentId.equals("0")){
            view.showTip("发送中");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        // The timestamp is in whole seconds: 12345 milliseconds become "12".
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", token);
        // Prefixing with "" turns each value into a String; a null value becomes the text "null"
        // rather than a missing key.
        params.put("content",""+content);
        // The photo key is left out entirely when there is no photo, and the signature then covers
        // the map without it.
        if (photo!=null && !photo.isEmpty()){
            params.put("photo",""+photo);
        }
        params.put("lostid",""+lostId);
        params.put("parentid",""+parentId);
        params.put("userid",""+userId);

        // The signature is computed over the map as it stands, so it must be added after every
        // other key; a key put later would be sent unsigned.
        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestPetList(UrlConstants.URL_LOST_ACTION,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {



                    // The Disposable is not kept, so nothing here cancels the request, and each
                    // callback first checks view for null in case the view went away while it ran.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean petListResultsBean) {
                        if (view == null) {
                            return;
                        }
                        // The tip is cleared before the result is checked, so it goes away on
                        // failure codes as well.
                        if (parentId.equals("0")) {
                            if (view != null) {
                                view.showMessage("");
                            }
                        }

                        if (petListResultsBean.getResult() == AppConstants.SUCCESS_CODE  ) {

                            Log.d("petListResultsBean", petListResultsBean.getResult()+"   ");
                            view.showMessage4(parentId);
                            view.showToast("评论成功！");
                            // Subscribers of CommentEvent are told of the new comment;
                            // postCommentQuick leaves this step out.
                            EventBus.getDefault().post(new CommentEvent(true));
                        }else {
                            view.onErrorCode(petListResultsBean.getResult(),petListResultsBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        // On a failed request the tip is cleared after onRequestFailed, again only
                        // for parentId "0".
                        if (parentId.equals("0")) {
                            if (view != null) {
                                view.showMessage("");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



    /**
     * 发表评论（不发送 CommentEvent）
     */
    public void postCommentQuick(String deviceNumber,String act,String token, String content, String photo, final String parentId, String lostId, String userId){
        // Same request and parameters as postComment; parentId must again be non-null.
        if (parentId.equals("0")){
            view.showTip("发送中");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", token);
        params.put("content",""+content);
        if (photo!=null && !photo.isEmpty()){
            params.put("photo",""+photo);
        }
        params.put("lostid",""+lostId);
        params.put("parentid",""+parentId);
        params.put("userid",""+userId);

        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestPetList(UrlConstants.URL_LOST_ACTION,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {



                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean petListResultsBean) {
                        if (view == null) {
                            return;
                        }
                        if (parentId.equals("0")) {
                            if (view != null) {
                                view.showMessage("");
                            }
                        }

                        if (petListResultsBean.getResult() == AppConstants.SUCCESS_CODE  ) {

                            Log.d("petListResultsBean", petListResultsBean.getResult()+"   ");
                            // Unlike postComment, the view always gets "0" here whatever parentId
                            // was, and no CommentEvent follows.
                            view.showMessage4("0");
                            view.showToast("评论成功！");
                        }else {
                            view.onErrorCode(petListResultsBean.getResult(),petListResultsBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        if (parentId.equals("0")) {
                            if (view != null) {
                                view.showMessage("");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载评论完整内容
     */
    public void loadCommentDetail(String deviceNumber,String act,String token,String id,int position){

        // The loading tip is shown every time and cleared with showMessage("") after any response
        // and after a failed request.
        view.showTip("请求数据中");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", token);
        params.put("id",""+id);
        // Fixed values: page 1 with rollpage 1000, whereas loadCommentList takes both from its
        // caller.
        params.put("p","1");
        params.put("rollpage","1000");

        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestPetList(UrlConstants.URL_LOST_ACTION,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {



                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean petListResultsBean) {

                        if (view == null) {

                            return;
                        }
                        // Only a success code leads to decoding; the data field holds Base64 text
                        // of a JSON object that Gson maps to CommentDetailBean.
                        if (petListResultsBean.getResult() == AppConstants.SUCCESS_CODE  ) {

                            // 需要解密
                            byte[] bytes = Codec.BASE64.decode(petListResultsBean.getData());
                            // new String(bytes) uses the platform default charset, which is UTF-8
                            // on Android.
                            String json = new String(bytes);
                            CommentDetailBean commentDetailBean = new Gson().fromJson(json, CommentDetailBean.class);
                            // position is never sent to the server; it is passed back unchanged
                            // together with the parsed detail.
                            view.showCommentDetail(commentDetailBean,position);
                        }else {
                            view.onErrorCode(petListResultsBean.getResult(),petListResultsBean.getMsg());
                        }


                        if (view != null) {
                            view.showMessage("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载评论列表
     */
    public void loadCommentList(String deviceNumber,String act,String token,String lostId,int page ,int rollPage,boolean isRefresh){

        // Loads one page of comments for lostId without showing a tip; isRefresh is passed on to
        // showComments and also picks showContent over showRetry.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", token);
        params.put("lost_id",""+lostId);
        params.put("p",""+page);
        params.put("rollpage",""+rollPage);

        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestComment(UrlConstants.URL_LOST_INFO,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentResultBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentResultBean commentResultBean) {

                        if (view == null) {

                            return;
                        }
                        // The view state is reset before the result code is checked, so it happens
                        // on every response; a refresh calls showContent and a page load calls
                        // showRetry, and onError does the same.
                        if (isRefresh){
                            view.showContent();
                        }else {
                            view.showRetry();
                        }
                        if (commentResultBean.getResult() == AppConstants.SUCCESS_CODE  ) {
                            // An empty data string or an empty JSON array returns without
                            // advancing the page, so the next load asks for the same page again;
                            // an empty JSON array on a refresh clears the shown comments.
                            if (commentResultBean.getData().isEmpty()) return;
                            // 需要解密
                            byte[] bytes = Codec.BASE64.decode(commentResultBean.getData());
                            String json = new String(bytes);
                            Log.d("jsons", json);
                            // Only the exact text "[]" is treated as empty here; an empty array
                            // written with spaces goes on to Gson, which yields an empty list.
                            if (json.equals("[]")) {
                                if (isRefresh) view.showComments(new ArrayList<>(), true);
                                return;
                            }
                            // The TypeToken carries the generic element type to Gson, which could
                            // not otherwise know the list holds CommentListBean objects.
                            List<FindPetDetailItemResultBean.CommentListBean> commentListBean = new Gson().fromJson(json, new TypeToken<List<FindPetDetailItemResultBean.CommentListBean>>(){}.getType());
                            // The single-argument onErrorCode receives the next page number: after
                            // loading page 2 the view gets 3, and only once a non-empty list was
                            // parsed.
                            view.onErrorCode(page+1);
                            view.showComments(commentListBean,isRefresh);
                        }else {
                            view.onErrorCode(commentResultBean.getResult(),commentResultBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        if (isRefresh){
                            view.showContent();
                        }else {
                            view.showRetry();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除寻宠
     */
    public void deletePet(String deviceNumber,String act,String token,String id,final int flag){
        // Deletes record id; flag is sent as a string, success is reported through showLoading3,
        // and the tip is cleared after every response and after a failed request.
        view.showTip("删除中......");
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("act", act);
        params.put("token", token);
        params.put("id",""+id);
        params.put("flag",""+flag);

        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestPetList(UrlConstants.URL_LOST_DELETE,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PetListResultsBean>() {



                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PetListResultsBean petListResultsBean) {
                        if (view == null) {
                            return;
                        }
                        if (petListResultsBean.getResult() == AppConstants.SUCCESS_CODE  ) {
                            view.showLoading3();
                        }else {
                            view.onErrorCode(petListResultsBean.getResult(),petListResultsBean.getMsg());
                        }
                        if (view != null) {
                            view.showMessage("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        view.showMessage("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 加载寻宠业务详情
     * @param lostId
     */
    public void loadLostDetail(String lostId){

        // Loads the detail of lostId through HttpClient instead of the RxJava service, with no
        // device fields, timestamp or sign added here; nothing is sent when no view is attached.
        if (!isViewAttached()) return ;

        // p and id are strings but rollpage is the integer 20, which is why the map holds Object
        // values.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("p","1");
        params.put("rollpage",20);
        params.put("act","lost_info");
        params.put("id",""+lostId);

        HttpClient.builder()
                .url(UrlConstants.URL_LOST_INFO)
                .params(params)
                .loading(getContext(),null)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The view can detach while the request runs, so attachment is checked
                        // again inside each callback.
                        if (!isViewAttached()) return;
                        // The response envelope is parsed with the inherited gson field, and the
                        // decoded detail below with a new Gson instance.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        // Success here is decided by isOk rather than by comparing the result with
                        // SUCCESS_CODE.
                        if (baseResponse.isOk()) {

                            // 需要解密
                            byte[] bytes = Codec.BASE64.decode(baseResponse.getData());
                            String json = new String(bytes);
                            Log.d("json111", json);
                            FindPetDetailItemResultBean bean = new Gson().fromJson(json, FindPetDetailItemResultBean.class);
                            view.showDetail(bean);
                        }else {
                            view.onErrorCode(baseResponse.getResult(),baseResponse.getMsg());
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        // The error is logged before the attachment check, so it reaches the log
                        // even when no view is attached.
                        Log.d("onErroronError",errorCode+"  "+msg);
                        if (!isViewAttached()) return;
                        // The error message goes to a toast, not to onRequestFailed as in the
                        // RxJava methods.
                        view.showToast(msg);
                    }
                })
                .build()
                .post();
    }

    /**
     * 提交寻宠操作
     */
    public void postLostAction(String deviceNumber,String token,String act,int userId,int lostId,int type){

        // Posts an action of the given type on lostId for userId; the int arguments become strings
        // for the form and are signed like the other keys.
        HashMap<String, String> params = new HashMap<>();
        params.put("device_client","1");
        params.put("device_number",deviceNumber);
        params.put("timestamp",String.valueOf(System.currentTimeMillis() / 1000));
        params.put("token", token);
        params.put("act", act);
        params.put("userid",""+userId);
        params.put("lostid",""+lostId);
        params.put("type",""+type);

        params.put("sign", SignUtils.getSign(params));

        HttpRequest.getApiService().requestPostData(UrlConstants.URL_LOST_ACTION,RequestBodyUtils.toForm(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<com.calmeno.base.base.BaseResponse>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(com.calmeno.base.base.BaseResponse baseResponse) {
                        if (view == null) {
                            return;
                        }
                        if (baseResponse.isOk()) {

                            // 需要解密
                            byte[] bytes = Codec.BASE64.decode(baseResponse.getData());
                            // The decoded data is only logged; on success the view receives the
                            // whole response through showResponseError.
                            String json = new String(bytes);
                            Log.d("jsons", json);
                            view.showResponseError(baseResponse);
                        }else {
                            view.onErrorCode(baseResponse.getResult(),baseResponse.getMsg());
                        }
                        // The tip is cleared after every response, whether the result was ok or
                        // not.
                        if (view != null) {
                            view.showMessage("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.onRequestFailed(e);
                        if (view != null) {
                            view.showMessage("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
