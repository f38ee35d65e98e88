/*
 * Fetches the data for an inquiry home screen, one server action per public method, and hands each
 * result to the bound InquiryIndexView. Every method posts through the HttpClient builder. Each
 * sends an "act" parameter naming the server action, plus any fixed paging or version fields, and
 * registers a success and an error callback. The success callback parses the response into a
 * BaseResponse envelope, Base64-decodes its data field into a JSON string, and maps that JSON to a
 * bean or list for one view method. A parsed envelope that is not ok goes to view.onErrorCode
 * instead. The methods keep no state of their own beyond the inherited view and gson fields, and
 * none depends on another having run first.
 */
package com.calmeno.inquiry.presenter;

import cn.droidlover.xdroidmvp.kit.Codec;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.HttpClient;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ArcticleResultBean;
import com.calmeno.common.entity.ArticleCategoryResultBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.inquiry.view.InquiryIndexView;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Description : 主页面的数据请求
 */
public class HomePresenter extends BasePresenter<InquiryIndexView>
{
    /**
     * 初始化控制器，传入需要操作的目标View
     *
     * @param view
     */
    public HomePresenter(InquiryIndexView view) {
        super(view);
    }

    /**
     * 请求广告列表
     */
    public void loadAdverts(String type)
    {
        // The paging values are fixed: p is always 1 and rollpage 10, so repeated calls send the
        // same request apart from the type string, which is passed through as given. The "act"
        // value is added on the builder, not in this map.
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        mHashMap.put("p", "1");
        mHashMap.put("type", type);
        mHashMap.put("rollpage", "10");
        // The request goes to ADV_URL with act=adv_list and sets loading(getContext()); the two
        // category loaders below leave that option out.
        HttpClient
                .builder()
                .url(UrlConstants.ADV_URL)
                .params("act", "adv_list")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // A response can arrive after the view field is cleared. Returning here
                        // keeps the callback from calling methods on a null view, and each
                        // callback in this class repeats the check.
                        if (view == null) {
                            return;
                        }
                        // The envelope is parsed with the inherited gson field. A null result, as
                        // Gson gives for an empty body, matches neither branch below, so the view
                        // gets no call at all.
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            // The useful payload is Base64 text inside the envelope. Decoding it
                            // yields the JSON array that the next lines read and log.
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "adv_list : " + data);
                            // The anonymous TypeToken subclass keeps the generic type
                            // List<AdvResultBean> at runtime. Without it Gson would build its own
                            // map objects instead of AdvResultBean items.
                            List<AdvResultBean> bean = new Gson().fromJson(data, new TypeToken<List<AdvResultBean>>(){}.getType());
                            view.showAdverts(bean);

                        } else if (baseResponse != null) {
                            // A parsed envelope that is not ok forwards the server's own result
                            // code and message. The transport itself succeeded, so this path is
                            // separate from the error callback below.
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        // Failures reported by HttpClient use the same onErrorCode entry point as
                        // envelopes that are not ok, passing HttpClient's code and message.
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }


    /**
     * 请求问诊列表分类
     */
    public void loadArticleCategories()
    {
        // The map stays empty, so act=article_category is the only parameter sent. No loading
        // option is set for this request.
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        HttpClient
                .builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "article_category")
                .params(mHashMap)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "article_category : " + data);
                            List<ArticleCategoryResultBean> bean = new Gson().fromJson(data, new TypeToken<List<ArticleCategoryResultBean>>(){}.getType());
                            // The decoded JSON array becomes ArticleCategoryResultBean items,
                            // which go to view.showCategories.
                            view.showCategories(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

    /**
     * 请求疾病分类
     */
    public void loadIndexCategories()
    {
        // This has the same shape as loadArticleCategories, with act=index_category and no extra
        // parameters. The decoded list is read as InquityDiseaseItemBean items.
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        HttpClient
                .builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "index_category")
                .params(mHashMap)
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "index_category : " + data);
                            List<InquityDiseaseItemBean> bean = new Gson().fromJson(data, new TypeToken<List<InquityDiseaseItemBean>>(){}.getType());
                            view.showDiseaseItems(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        // Unlike the other loaders in this class, a failed request here only shows
                        // the message through showToast. The error code is dropped and onErrorCode
                        // is not called.
                        view.showToast(msg);
                    }
                }).build().post();
    }

    /**
     * 获取当前版本对应的图片
     */
    public void loadImage()
    {
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        // The only extra parameter is the app's version name from DensityUtils.getVersionName,
        // sent under client_version.
        mHashMap.put("client_version", DensityUtils.getVersionName(getContext()));
        HttpClient
                .builder()
                .url(UrlConstants.ADV_URL)
                .params("act", "getImg")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "getImg : " + data);
                            // This action's payload is a single JSON object rather than an array.
                            // It therefore maps directly to ImageResultBean with the class literal
                            // and needs no TypeToken.
                            ImageResultBean bean = new Gson().fromJson(data, ImageResultBean.class);
                            view.showBanner(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

    /**
     * 请求推荐文章
     */
    public void loadRecommendArticles()
    {
        // This asks for page 1 of recommended articles with rollpage 10, posted to INQUIRY_URL
        // rather than ADV_URL.
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        mHashMap.put("p", "1");
        mHashMap.put("rollpage", "10");
        HttpClient
                .builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "recommend_article")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "recommend_article : " + data);
                            List<ArcticleResultBean> bean = new Gson().fromJson(data, new TypeToken<List<ArcticleResultBean>>(){}.getType());
                            // The list of ArcticleResultBean items is handed to view.showArticles
                            // without any check on whether it is null or empty.
                            view.showArticles(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

    /**
     * 请求热门医生
     */
    public void loadHotDoctors()
    {
        WeakHashMap<String, Object> mHashMap = new WeakHashMap<String, Object>();
        mHashMap.put("p", "1");
        // rollpage is 9 here, not the 10 used by the other list requests in this class.
        mHashMap.put("rollpage", "9");
        HttpClient
                .builder()
                .url(UrlConstants.INQUIRY_URL)
                .params("act", "hot_doctor")
                .params(mHashMap)
                .loading(getContext())
                .success(new StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (view == null) {
                            return;
                        }
                        BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
                        if (baseResponse != null && baseResponse.isOk())
                        {
                            String data = new String(Codec.BASE64.decode(baseResponse.getData()));
                            LogUtils.log("json", "hot_doctor : " + data);
                            List<InquityHotDoctorResultItemBean> bean = new Gson().fromJson(data, new TypeToken<List<InquityHotDoctorResultItemBean>>(){}.getType());
                            // The hot doctor list goes to the view's general onSuccess method, not
                            // to a dedicated show method as the other loaders do.
                            view.onSuccess(bean);

                        } else if (baseResponse != null) {
                            view.onErrorCode(baseResponse.getResult(), baseResponse.getMsg());

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, final String msg) {
                        if (view == null) {
                            return;
                        }
                        view.onErrorCode(code, msg);
                    }
                }).build().post();
    }

}
