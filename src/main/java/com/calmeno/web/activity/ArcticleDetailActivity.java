/*
 * Shows an article page in a BridgeWebView and answers the page's JavaScript bridge calls
 * natively. initData builds the URL either from an article id or from a "Link" extra, then
 * setupWebView loads it and registers the bridge handlers. A "request" call is routed by its act
 * name to a presenter method, and the page's callback is kept in a field for that act. The
 * presenter result methods answer through those fields: onDeleteResult for get_example,
 * onSubmitResult for article_detail, onListResult for article_like and onDetailResult for
 * article_forward. Each also pushes the same JSON to the page's customFromNative handler. A
 * "share" call opens a popup, and the channel the user picks arrives later as a sticky EventBus
 * event.
 */
package com.calmeno.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.common.entity.NavigationToRequestBean;
import com.calmeno.common.entity.NetworkRequestBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.ResultBean;
import com.calmeno.common.entity.SelectImageRequestBean;
import com.calmeno.common.entity.ShareBean;
import com.calmeno.common.entity.ShowAlertRequestBean;
import com.calmeno.common.entity.ShowLoadingRequestBean;
import com.calmeno.common.entity.ToLoginRequestBean;
import com.calmeno.common.entity.ToastRequestBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.web.R;
import com.calmeno.web.R2;
import com.calmeno.web.presenter.PetListPresenter;
import com.calmeno.web.utils.WebviewUtils;
import com.calmeno.web.report.ReportSubmitView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other modules can open the page by path string
 * without referencing the class.
 */
@Route(path = "/web1/ArcticleDetail")
public class ArcticleDetailActivity extends BaseActivity<PetListPresenter> implements ReportSubmitView, UMShareListener {

    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.nav_title)
    TextView navTitle;
    @BindView(R2.id.webview)
    BridgeWebView webview;


    /**
     * Holds the channel number chosen in onShareSelectListener, where it is set just before each
     * ShareUtils.shareWeb call.
     */
    private int shareChannel;

    /**
     * 文章id
     */
    String articleId;

    /**
     * Full URL last built by initData or loadPage, including the token and device_number query
     * parameters.
     */
    String url="";
    /**
     * Value of the "Link" intent extra, or null when absent; it is only used when no article id
     * was passed.
     */
    String link=null;

    /**
     * Created while the activity is constructed, so it posts to the main looper; navigateToInquiry
     * uses it to run navigation as a later message.
     */
    private Handler handler = new Handler();

    // 方法回调
    CallBackFunction likeCallback;
    /**
     * Each callback field keeps the bridge callback of the latest "request" for one act. A newer
     * request of the same act overwrites it, so only the newest caller gets the presenter's
     * answer.
     */
    CallBackFunction forwardCallback;
    CallBackFunction detailCallback;
    CallBackFunction exampleCallback;

    boolean ready = false;

    /**
     * Set by showSharePopup and read by onShareSelectListener for the url, title and description
     * to share. A share choice therefore needs a popup opened first.
     */
    ShareBean shareBean;


    /**
     * Copies the map into intent extras through ImagePreviewHelper. Callers must use the keys
     * initData reads, IntentKeys.id or "Link", for the page to load.
     */
    public static <T> void start(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, ArcticleDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_arcticle;
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }


    /**
     * Answers the stored article_detail callback with the result serialized by Gson, then sends
     * the same JSON to the page's customFromNative handler.
     */
    @Override
    public void onSubmitResult(ResultBean resultBean) {
        // 注入 response
        Log.d("ResultBean", new Gson().toJson(resultBean));
        // Relies on handleNetworkRequest having stored detailCallback first.
        detailCallback.onCallBack(new Gson().toJson(resultBean));

        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

    @Override
    protected PetListPresenter createPresenter() {
        return new PetListPresenter(this);
    }


    /**
     * Wraps a listener in a BridgeHandler for the given name. Data that is null, or that parseBean
     * cannot turn into clz, is dropped without calling the listener, so the page's callback is
     * never invoked in that case.
     */
    public <T> void registerBridgeHandler(final String hanlderName, final WebviewUtils.EventListener listener, Class<T> clz) {
        webview.registerHandler(hanlderName, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);//每个注册的方法都会收到这条信息
                if (data == null) return;
                T data1 = parseBean(data, hanlderName, clz);
                if (data1 == null) return;
                listener.onEventListener(function, data1, data);
            }
        });
    }

    /**
     * 从json内获取所需的内容
     */
    public <T> T parseBean(String jsonData, String handlerName, Class<T> clz) {
        // Delegates to WebviewUtils.getFromJson, which also receives the handler name, using a
        // fresh WebviewUtils for each call.
        return new WebviewUtils().getFromJson(jsonData, handlerName, clz);
    }


    /**
     * Sets the default handler and chrome client, then the mixed content mode and the page load,
     * then the user agent, and finally registers the named bridge handlers. Every handler goes
     * through registerBridgeHandler, so it only runs on data that parses.
     */
    public void setupWebView(com.github.lzyzsd.jsbridge.BridgeWebView mWebView, String url) {
        mWebView.setDefaultHandler(new DefaultHandler());
        mWebView.setWebChromeClient(new WebChromeClient());
        // setMixedContentMode exists from API 21, so the guard keeps older devices from calling
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //注意安卓5.0以上的权限
        }
        /**
         * 打开网页
         */
        mWebView.loadUrl(url);
        String oldUA = mWebView.getSettings().getUserAgentString();
        // Appends ";appbrowser" to this WebView's existing user agent string, so requests made
        // after this point carry that marker.
        mWebView.getSettings().setUserAgentString(oldUA + ";appbrowser");
        /*
         *注册j本地获取提交表单"submitFromWeb"函数，和js约定
         */
        registerBridgeHandler("submitFromWeb", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, NavigationToRequestBean.class);

        registerBridgeHandler("navigateBack", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, NavigationToRequestBean.class);

        // 网页 - 网页跳转
        registerBridgeHandler("navigateTo", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
                // The cast matches the class given at registration, because parseBean built t from
                // NavigationToRequestBean.class.
                NavigationToRequestBean navigationToRequestBean = (NavigationToRequestBean) t;
                navigateToInquiry(navigationToRequestBean);
            }
        }, NavigationToRequestBean.class);

        // 网页 - 通知App需要登录
        registerBridgeHandler("toLogin", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
                // The login dialog appears only when the user is not logged in. If already logged
                // in, the call has no effect and its callback is never answered.
                if (!AppConstants.LoginPrefs.isLogin())
                    showRepeatLoginDialog();
            }
        }, ToLoginRequestBean.class);

        // 网页 - Loading - 显示
        registerBridgeHandler("showLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, ShowLoadingRequestBean.class);

        // 网页 - Loading - 隐藏
        registerBridgeHandler("hideLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, ShowLoadingRequestBean.class);

        // 网页 - Toast
        registerBridgeHandler("showToast", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, ToastRequestBean.class);

        // 网页 - Alert
        registerBridgeHandler("showAlert", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, ShowAlertRequestBean.class);

        // 网页 - 网络请求
        registerBridgeHandler("request", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
                NetworkRequestBean requestBean = (NetworkRequestBean) t;
                // Passes the bridge callback on, so the presenter result for this act can answer
                // this exact page call.
                handleNetworkRequest(requestBean, callBackFunction);
            }
        }, NetworkRequestBean.class);

        // 网页 - 选择相册或拍照图片
        registerBridgeHandler("selectImage", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
            }
        }, SelectImageRequestBean.class);


        // 分享
        registerBridgeHandler("share", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction callBackFunction, T t, String s) {
                Log.d("WebviewUtils", t.toString());
                // t was parsed as ShareBean at registration, so the popup receives the page's
                // share content.
                showSharePopup(((ShareBean) t));
            }
        }, ShareBean.class);
    }
    /**
     * 重新加载网页
     */
    public void loadPage() {
        // Rebuilds the URL the same way initData does. With no link, the article URL comes from
        // articleId, the current token and device_number. With a link, buildLinkUrl is used.
        // Either way a token read now replaces the one in the old URL.
        if (StringUtils.isEmpty(link)) {
            url = ApiConfig.BASE_URL + "Public/html/index.html?id=" + articleId + "&token=" + AppConstants.LoginPrefs.getUserToken() + "&device_number=" + IntentKeys.bitmapCache;
        } else {
            url = buildLinkUrl(link);
        }
        webview.loadUrl(url);
        /**
         * 网页重新加载
         */
        webview.loadUrl("javascript:window.location.reload( true )");
    }

    /**
     * 网页 - 网络请求
     */
    public void handleNetworkRequest(NetworkRequestBean requestBean, CallBackFunction function) {
        // Dispatches on getData().getAct(), so getData() and getAct() must be non-null. An act
        // matching none of the four names stores no callback, makes no presenter call and never
        // answers the page.
        if (requestBean.getData().getAct().equals("get_example")) {
            exampleCallback = function;
            // Requests page getP() with a fixed page size of "10" for the current articleId. For
            // example, p=3 sends "3" and "10".
            presenter.loadPetListByPage(
                    "get_example",
                    AppConstants.LoginPrefs.getUserToken(),
                    "" + requestBean.getData().getP(), "10",
                    articleId,
                    requestBean.isNoToken()
            );
        } else if (requestBean.getData().getAct().equals("article_detail")) {
            detailCallback = function;
            presenter.loadPetList("article_detail",AppConstants.LoginPrefs.getUserToken(),articleId,requestBean.isNoToken());
        } else if (requestBean.getData().getAct().equals("article_like")) {
            likeCallback = function;
            presenter.likePet(
                    "article_like",
                    AppConstants.LoginPrefs.getUserToken(),
                    articleId,
                    null,
                    requestBean.isNoToken()
            );
        } else if (requestBean.getData().getAct().equals("article_forward")) {
            // The forward request is logged in full before the presenter call, and its answer
            // arrives in onDetailResult.
            forwardCallback = function;
            Log.d("NetworkRequestBean", "" + requestBean.toString());
            presenter.loadPetInfo(
                    "article_forward",
                    AppConstants.LoginPrefs.getUserToken(),
                    articleId,
                    requestBean.isNoToken()
            );
        }
    }
    /**
     * 分享
     *
     * @param shareBean 分享内容
     */
    SharePopupView sharePopup = null;
    /**
     * Keeps both the bean and the popup in fields. onShareSelectListener needs the bean's content,
     * and onResult dismisses the popup after a successful share.
     */
    public void showSharePopup(ShareBean shareBean) {
        Log.d("showSharePop", shareBean.toString());
        this.shareBean = shareBean;
        sharePopup = new SharePopupView(this, shareBean);
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(sharePopup)
                .show();
    }
    //    跳转到询价单详情页
    public void navigateToInquiry(final NavigationToRequestBean request) {
        // Navigation is posted to the main-looper handler instead of running inside the bridge
        // callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the inquiry detail route with the id concatenated to "", so any id type
                // becomes its String form; for example, 7 becomes "7".
                ARouter.getInstance().build("/inquiry/InquityDetail")
                        .withString("inquityid", request.getParams().getId() + "")
                        .navigation();
            }
        });
    }

    /**
     * Answers the stored article_forward callback with the JSON result, then mirrors it to
     * customFromNative.
     */
    @Override
    public void onDetailResult(ResultBean resultBean) {
        // 注入 response
        Log.d("ResultBean", new Gson().toJson(resultBean));
        forwardCallback.onCallBack(new Gson().toJson(resultBean));

        callJsHandler("customFromNative", new Gson().toJson(resultBean));


    }

    /**
     * Android调用JS里的方法
     */
    public void callJsHandler(String handlerName, String data) {
        // Sends data to the page's named handler; whatever the page returns is only logged.
        webview.callHandler(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack:" + data);
            }
        });
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Reads both extras up front: an article id takes priority over a link when both are
        // present.
        articleId = getIntent().getStringExtra(IntentKeys.id);
        link = getIntent().getStringExtra("Link");
        if (!StringUtils.isEmpty(articleId)) {
            url = ApiConfig.BASE_URL + "Public/html/index.html?id=" + articleId + "&token=" + AppConstants.LoginPrefs.getUserToken() + "&device_number=" + IntentKeys.bitmapCache;
        } else {
            // With no id, the link is used as given plus the extra parameters. For example, a link
            // on the API host ending in ?id=5 gives articleId "5", and the requests below then use
            // that id.
            url = buildLinkUrl(link);
            // the page's requests name the article of the link (…index.html?id=2)
            articleId = link == null ? null : Uri.parse(link).getQueryParameter("id");
        }
        // 日志中不输出token
        LogUtils.log("urlllll", url.split("&token=")[0]);

        // Loads the chosen URL and registers all bridge handlers on the bound WebView.
        setupWebView(webview, url);
    }

    private String buildLinkUrl(String link) {
        String params = "&device_number=" + IntentKeys.bitmapCache;
        if (isApiHost(link)) {
            params = "&token=" + AppConstants.LoginPrefs.getUserToken() + params;
        }
        return link + params;
    }

    /**
     * Compares hosts case-insensitively. A null link, or a link Uri.parse finds no host in, counts
     * as not the API host.
     */
    private boolean isApiHost(String link) {
        if (link == null) return false;
        String host = Uri.parse(link).getHost();
        String apiHost = Uri.parse(ApiConfig.BASE_URL).getHost();
        return host != null && host.equalsIgnoreCase(apiHost);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshPageListener(ReportRrefreshEvent refreshEvent) {
        // Removing the sticky event keeps EventBus from redelivering it to a later registration,
        // which would reload the page again.
        EventBus.getDefault().removeStickyEvent(refreshEvent);
        loadPage();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    /**
     * Called by the share SDK on success. The popup is dismissed only if showSharePopup created
     * one.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功！");
        if (sharePopup != null)
            sharePopup.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private String shareType = "";

    /**
     * 分享窗口选择后的操作
     *
     * @param shareEvnet 分享类型
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onShareSelectListener(ShareEvnet shareEvnet) {
        // Clears the sticky choice so it is not replayed on the next registration. Each choice
        // then triggers at most one share.
        EventBus.getDefault().removeStickyEvent(shareEvnet);
        shareType = shareEvnet.shareType;
        Log.d("onShareSelectListener", shareType + "   ");
        // Each of the five recognized type strings sets a fixed channel number and shares
        // shareBean with the app logo as the image, but only when the matching client app is
        // installed. Otherwise a toast asks the user to install it. Unknown types do nothing.
        switch (shareType) {
            case "wechat_circle_share":
                shareChannel = 2;
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case "wechat_share":
                shareChannel = 1;
                if (AppInstallUtils.isWeChatInstalled(this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case "qzone_share":
                shareChannel = 5;
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
                break;
            case "qq_share":
                shareChannel = 4;
                if (AppInstallUtils.isQQInstalled(this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
                break;
            case "sina_share":
                shareChannel = 3;

                // This case checks installation through UMShareAPI.isInstall instead of
                // AppInstallUtils.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微博客户端");
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R2.id.nav_back})
    public void onViewClicked(View view) {
        // Returns early when checkDoubleClick rejects the click, so a rapid second tap does not
        // finish twice.
        if (!checkDoubleClick(view.getId())) return;
        if (view.getId() == R.id.nav_back) {
            finish();
        }
    }


    /**
     * Answers the stored article_like callback, then mirrors the JSON to customFromNative.
     */
    @Override
    public void onListResult(ResultBean resultBean) {
        // 注入 response
        Log.d("ResultBean", new Gson().toJson(resultBean));
        likeCallback.onCallBack(new Gson().toJson(resultBean));

        callJsHandler("customFromNative", new Gson().toJson(resultBean));


    }

    /**
     * Answers the stored get_example callback with the paged result, and sends the same JSON to
     * the page's customFromNative handler.
     */
    @Override
    public void onDeleteResult(ResultBean resultBean) {
        // 注入 response
        Log.d("ResultBean", new Gson().toJson(resultBean));
        exampleCallback.onCallBack(new Gson().toJson(resultBean));
        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

}
