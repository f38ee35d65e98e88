/*
 * Issues three independent requests for a QaTypeView: uploading one image for a slot, loading the
 * list of QaTypeBean question types, and submitting feedback text. Each successful reply is a
 * BaseResponse whose data field is Base64-encoded JSON. Each callback returns early when the view
 * has detached. The upload carries its position argument through the success, progress and error
 * callbacks, so the view can tell which image slot each report is about. Every failure path of the
 * upload ends in showQaTypes(position).
 */
package com.calmeno.mine.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ImageBean;
import com.calmeno.common.entity.QaTypeBean;
import com.calmeno.mine.view.QaTypeView;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FeedbackPresenter extends BasePresenter<QaTypeView> {

    public FeedbackPresenter(QaTypeView view) {
        super(view);
    }
    /**
     * Only the file at path is sent, under the multipart key "file". Progress and results are
     * reported against position.
     */
    public void uploadImage(String act,String devicenumber,String path,int position){

        HttpClient.builder()
                .url(UrlConstants.uploadUrl)
                .file(new File(path))
                .uploadKey("file")
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view==null){
                            return;
                        }
                        BaseResponse baseResponse =gson.fromJson(response, BaseResponse.class);
                        // A reply that fails to parse gives null here and goes to the failure
                        // branch rather than throwing.
                        if (baseResponse!=null&&baseResponse.isOk()){
                            String json=new String(Codec.BASE64.decode(baseResponse.getData()));
                            Log.d("json",json);
                            ImageBean bean=new Gson().fromJson(json,ImageBean.class);
                            // Only the first URL in imgsrc is handed to the view. A null or empty
                            // list is treated like a failed upload for that slot.
                            if (bean.getImgsrc()!=null&&bean.getImgsrc().size()>0){
                                String LoadUrl=bean.getImgsrc().get(0);
                                view.onTypeSelected(LoadUrl,position);
                            }else {
                                view.showQaTypes(position);
                            }

                        }else {
                            // The server's result code and message are shown only when a body was
                            // parsed. The slot is reset with showQaTypes in either case.
                            if (baseResponse!=null){
                                view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());
                            }
                            view.showQaTypes(position);
                        }
                    }
                }).onLoading(new ProgressCallback() {
            @Override
            public void onLoading(long total, long progress) {
                // Progress becomes a whole percentage, multiplying before dividing so integer
                // division does not drop it to 0. For example, 50 of 200 bytes gives 50*100/200 =
                // 25.
                int present= (int) (progress*100/total);
                Log.d("json","progress"+progress);
                if (view==null){
                    return;
                }
                // The progress is logged before the null check, but the view only gets it while
                // attached.
                view.onPageChanged(present, position);

            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view==null){
                    return;
                }
                view.showToast(msg);
                // A transport error shows the message and resets the same slot, as a failed server
                // reply does.
                view.showQaTypes(position);
            }
        }).build().upload();

    }

    public void loadQaTypes(String act) {
        // The loading image is dismissed on both the success path and the error path, so it does
        // not stay on screen.
        view.showLoadingImage();
        HttpClient.builder()
                .url(UrlConstants.actUrl)
                .params("act", act)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view==null){
                            return;
                        }
                        view.dismissLoadingImage();
                        BaseResponse bean = gson.fromJson(response, BaseResponse.class);
                        if (bean.isOk()) {
                            String json=new String(Codec.BASE64.decode(bean.getData()));
                            Log.d("json",json);
                            // The TypeToken keeps the List<QaTypeBean> element type for Gson.
                            List<QaTypeBean> qaTypeBeans=gson.fromJson(json,new TypeToken<List<QaTypeBean>>(){}.getType());
                            view.showQaList(qaTypeBeans);
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view==null){
                    return;
                }
                view.showToast(msg);
                view.dismissLoadingImage();
            }
        }).build().post();
    }

    /**
     * images is sent as a single string, as given. contactWay is optional, and the other fields
     * are always sent.
     */
    public void submitFeedback(String act,String problem,String content,String contactWay,String images) {
        view.showTip("正在提交");
        Map<String,String> paramMap=new WeakHashMap<>();
        // contact_way is added only when StringUtils.isNotEmpty accepts it; otherwise the
        // parameter is left out of the request entirely.
        if (StringUtils.isNotEmpty(contactWay)){
            paramMap.put("contact_way",contactWay);
        }
        // This request goes to baseUrl plus apiPath, while loadQaTypes uses actUrl.
        HttpClient.builder()
                .url(UrlConstants.baseUrl+UrlConstants.apiPath)
                .params("act",act)
                .params("problem",problem)
                .params("content",content)
                .params(paramMap)
                .params("images",images)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view==null){
                            return;
                        }
                        view.showMessage("");
                        BaseResponse bean = gson.fromJson(response, BaseResponse.class);
                        if (bean.isOk()) {
                            // The decoded data is only logged. The view is told to show its empty
                            // state, as confirmation that the feedback was sent.
                            Log.d("json", new String(Codec.BASE64.decode(bean.getData())));
                            view.showQaEmpty();
                        } else {
                            view.onErrorCode(bean.getResult(), bean.getMsg());
                        }

                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                if (view==null){
                    return;

                }
                view.showToast(msg);
                view.showMessage("");
            }
        }).build().post();
    }
}
