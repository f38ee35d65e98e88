/*
 * Hosts a trial-report web page in a BridgeWebView and connects the page's JavaScript calls to
 * native actions. initData builds the page URL from the report id and the logged-in user's token
 * and id, then initWebView loads it and registers the named bridge handlers. Each handler parses
 * the JS payload into a bean, then checks login, navigates, opens popups, saves an image or starts
 * a presenter request. A "request" call stores its JS callback in a field for its act, and the
 * matching presenter result method later answers that callback and also pushes the same JSON to
 * the page's "customFromNative" handler. Sticky EventBus events reload the page or start the share
 * channel the user picked.
 */
package com.calmeno.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.AppInstallUtils;
import com.calmeno.base.utils.BitmapUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InviteSaveImageBean;
import com.calmeno.common.entity.NetworkRequestBean;
import com.calmeno.common.entity.ReportRrefreshEvent;
import com.calmeno.common.entity.ResultBean;
import com.calmeno.common.entity.TryResultBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.web.R;
import com.calmeno.web.R2;
import com.calmeno.web.presenter.PetListPresenter;
import com.calmeno.web.popupview.PublishWriteReportPopupView;
import com.calmeno.web.report.ReportSubmitView;
import com.calmeno.web.utils.WebviewUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//试用商品报告详情
@Route(path = "/web1/TrialReportDetail")
public class TrialReportDetailActivity extends BaseActivity<PetListPresenter> implements ReportSubmitView, UMShareListener {

    /**
     * Bound by TrialReportDetailActivity_ViewBinding, which assigns these fields directly, so they
     * must stay non-private.
     */
    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.nav_title)
    TextView navTitle;
    @BindView(R2.id.webview)
    BridgeWebView webview;
    /**
     * Built in initData and rebuilt in reloadPage from the same parts, so both must change
     * together.
     */
    String url = null;

    String reportId = null;

    /**
     * Each of these four callbacks is stored by handleNetworkRequest for one act and answered
     * later by one presenter result method. A second request for the same act replaces the stored
     * callback, so only the latest JS caller gets the reply.
     */
    CallBackFunction articleDetailCallback;//详情后的回调
    CallBackFunction articleLikeCallback;//点赞后的回调
    CallBackFunction articleForwardCallback;//转发后的回调
    /**
     * Stored for the "get_example" act and answered in onDeleteResult.
     */
    CallBackFunction exampleCallback;

    /**
     * Created while the activity is constructed, so posted work runs on that thread's looper;
     * navigateToTrialDetail uses it.
     */
    private Handler handler = new Handler();

    /**
     * Set to 1 to 5 in onShareSelectListener by share type and passed to ShareUtils.shareWeb.
     */
    private int shareChannel;//分享渠道

    /**
     * Set by showSharePopup; onShareSelectListener reads its url, title and description, so a
     * popup must have been opened before a share event arrives.
     */
    com.calmeno.common.entity.ShareBean shareBean;
    SharePopupView sharePopupView;

    private String lastShareType = "";


    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_try;
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and
     * BitmapFactory.decodeByteArray returns null when the bytes are not an image; the saveImage
     * handler deals with both cases.
     */
    public static Bitmap decodeBase64Bitmap(String dataBase64) {
        byte[] imgByte = Base64.decode(dataBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
        return bitmap;
    }

    /**
     * Copies the map into intent extras through ImagePreviewHelper; initData reads
     * IntentKeys.productId, so the map should carry that key to pick the report.
     */
    public static <T> void start(Context context, Map<String, T> params) {
        Intent intent = new Intent(context, TrialReportDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    /**
     * Replies to the callback stored for the "article_detail" act and mirrors the same JSON to the
     * page's "customFromNative" handler.
     */
    @Override
    public void onSubmitResult(ResultBean resultBean) {
        Log.d("ResultBean", new Gson().toJson(resultBean));
        articleDetailCallback.onCallBack(new Gson().toJson(resultBean));

        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

    @Override
    protected PetListPresenter createPresenter() {
        return new PetListPresenter(this);
    }

    /**
     * Wraps the bridge handler so that every named call is parsed into cls first. A null payload
     * or a parse that returns null ends the call silently, and the JS callback is then never
     * answered.
     */
    public <T> void registerBridgeHandler(final String name, final WebviewUtils.EventListener listener, final Class<T> cls) {
        webview.registerHandler(name, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                if (data == null) {
                    return;
                }
                T bean = parseJson(data, name, cls);
                if (bean == null) {
                    return;
                }
                listener.onEventListener(function, bean, data);
            }
        });
    }

    /**
     * Delegates to a new WebviewUtils each time and passes the handler name along with the JSON
     * and target class.
     */
    public <T> T parseJson(String json, String action_name, Class<T> cls) {
        T bean = new WebviewUtils().getFromJson(json, action_name, cls);
        return bean;
    }


    /**
     * DefaultHandler receives JS messages sent without a handler name. From API 21 the
     * mixed-content compatibility mode lets the WebView decide which insecure subresources may
     * load on a secure page. The page load starts before the handlers below are registered.
     */
    public void initWebView(BridgeWebView bridgeWebView, String url) {
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        WebChromeClient webChromeClient = new WebChromeClient();
        bridgeWebView.setWebChromeClient(webChromeClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        bridgeWebView.loadUrl(url);

        registerBridgeHandler("submitFromWeb", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());

            }
        }, com.calmeno.common.entity.NavigationToRequestBean.class);


        // The handler is registered with NavigationToRequestBean, so the cast matches the parsed
        // type.
        registerBridgeHandler("navigateTo", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
                navigateToTrialDetail((com.calmeno.common.entity.NavigationToRequestBean) bean);

            }
        }, com.calmeno.common.entity.NavigationToRequestBean.class);

        registerBridgeHandler("navigateBack", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.NavigationToRequestBean.class);


        // Shows the login dialog only when nobody is logged in, and never answers the JS callback.
        registerBridgeHandler("toLogin", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());

                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                }

            }
        }, com.calmeno.common.entity.ToLoginRequestBean.class);


        registerBridgeHandler("showLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.ShowLoadingRequestBean.class);

        registerBridgeHandler("hideLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.ShowLoadingRequestBean.class);

        registerBridgeHandler("showToast", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.ToastRequestBean.class);


        registerBridgeHandler("showAlert", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.ShowAlertRequestBean.class);


        // Passes the JS callback along so the presenter result can answer it later, after the
        // request finishes.
        registerBridgeHandler("request", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
                handleNetworkRequest((com.calmeno.common.entity.NetworkRequestBean) bean, function);
            }
        }, com.calmeno.common.entity.NetworkRequestBean.class);


        registerBridgeHandler("selectImage", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
            }
        }, com.calmeno.common.entity.SelectImageRequestBean.class);

        // Only opens the share popup; the share itself starts when a ShareEvnet arrives at
        // onShareSelectListener.
        registerBridgeHandler("share", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
                showSharePopup((com.calmeno.common.entity.ShareBean) bean);
            }
        }, com.calmeno.common.entity.ShareBean.class);


        // The JS callback is answered only when the user submits text in the popup, or not at all
        // if login is missing.
        registerBridgeHandler("showInput", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                Log.d("WebviewUtils", bean.toString());
                showWriteReportPopup(function);
            }
        }, com.calmeno.common.entity.TryRequestBean.class);

        // Replies "true" only when decoding and saving both succeed. For example, data that is not
        // valid Base64 makes decode throw IllegalArgumentException, which is caught and leaves the
        // bitmap null; the save is then skipped and the user sees "保存失败" while JS gets "false".
        registerBridgeHandler("saveImage", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T bean, String data) {
                InviteSaveImageBean saveImageBean = (InviteSaveImageBean) bean;
                Bitmap bitmap = null;
                try {
                    bitmap = decodeBase64Bitmap(saveImageBean.data);
                } catch (IllegalArgumentException | NullPointerException e) {
                    Log.e("TAG", "saveImage decode: " + e);
                }
                BitmapUtils bitUtils = new BitmapUtils();
                // A null bitmap skips the save, and a null Uri from the save counts as a failure
                // in the same way.
                android.net.Uri saveUrl = bitmap == null ? null : bitUtils.saveBitmapToGallery(TrialReportDetailActivity.this, bitmap, "/temp.jpg");
                if (saveUrl != null) {
                    Toast.makeText(TrialReportDetailActivity.this, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                    function.onCallBack("true");
                } else {
                    Toast.makeText(TrialReportDetailActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    function.onCallBack("false");
                }
            }
        }, com.calmeno.common.entity.InviteSaveImageBean.class);


    }


    /**
     * Rebuilds the URL from the current login prefs so that a token or user id changed after login
     * reaches the page, then loads it.
     */
    public void reloadPage() {
        url = UrlConstants.TRIAL_REPORT_URL + "?id=" + reportId + "&token=" + AppConstants.LoginPrefs.getUserToken() + "&device_number=" + IntentKeys.bitmapCache + "&userid=" + AppConstants.LoginPrefs.getUserId();
        webview.loadUrl(url);
        // Also asks the page itself to reload, passing true, so it refreshes even if the URL did
        // not change.
        webview.loadUrl("javascript:window.location.reload( true )");

    }


    /**
     * Picks the presenter call by the act string; an act not listed here starts no request and its
     * JS callback is never answered. Every branch stores the callback before starting the request,
     * so the result method can find it.
     */
    public void handleNetworkRequest(NetworkRequestBean networkRequestBean, CallBackFunction function) {
        if (networkRequestBean.getData().getAct().equals("get_example")) {
            exampleCallback = function;
            // Requests the page given by getP, converted to a string, with a fixed page size of
            // "10".
            presenter.loadPetListByPage("get_example", AppConstants.LoginPrefs.getUserToken(), networkRequestBean.getData().getP() + "", "10", AppConstants.LoginPrefs.getUserId() + "", networkRequestBean.isNoToken());
        } else if (networkRequestBean.getData().getAct().equals("article_detail")) {
            articleDetailCallback = function;
            presenter.loadPetList("article_detail", AppConstants.LoginPrefs.getUserToken(), AppConstants.LoginPrefs.getUserId() + "", networkRequestBean.isNoToken());
        } else if (networkRequestBean.getData().getAct().equals("article_like")) {
            articleLikeCallback = function;
            // The fourth argument is passed as null.
            presenter.likePet("article_like", AppConstants.LoginPrefs.getUserToken(), AppConstants.LoginPrefs.getUserId() + "", null, networkRequestBean.isNoToken());
        } else if (networkRequestBean.getData().getAct().equals("article_forward")) {
            articleForwardCallback = function;
            Log.d("NetworkRequestBean", networkRequestBean.toString() + "");
            presenter.loadPetInfo("article_forward", AppConstants.LoginPrefs.getUserToken(), AppConstants.LoginPrefs.getUserId() + "", networkRequestBean.isNoToken());
        }
    }

    /**
     * Without a login it shows the login dialog and returns, leaving the JS callback unanswered.
     */
    public void showWriteReportPopup(CallBackFunction callBack) {
        if (!AppConstants.LoginPrefs.isLogin()) {
            showRepeatLoginDialog();
            return;
        }
        PublishWriteReportPopupView publishWriteReportPopupView = new PublishWriteReportPopupView(this,
                new PublishWriteReportPopupView.OnReportSubmitListener() {
                    @Override
                    public void submit(String msg, String temp) {
                        Log.d("requestCommit", msg + "   ");
                        // Answers JS with a TryResultBean serialized by Gson that holds false, the
                        // entered text, the second popup value and the current token.
                        callBack.onCallBack(new Gson().toJson(new TryResultBean(false, msg, temp, AppConstants.LoginPrefs.getUserToken())));
                    }
                }, "请输入内容", "发布评论");
        // Opens the soft keyboard as soon as the popup shows.
        new XPopup.Builder(this).autoOpenSoftInput(true).setPopupCallback(new SimpleCallback() {
        }).asCustom(publishWriteReportPopupView).show();
    }

    /**
     * Keeps the bean for the later share event and replaces sharePopupView, so onResult dismisses
     * only the most recent popup.
     */
    public void showSharePopup(com.calmeno.common.entity.ShareBean shareBean) {
        this.shareBean = shareBean;
        sharePopupView = new SharePopupView(TrialReportDetailActivity.this, shareBean);
        //1.打开分享弹窗
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(sharePopupView)
                .show();
    }


    /**
     * Replies to the callback stored for the "article_forward" act and mirrors the JSON to
     * "customFromNative".
     */
    @Override
    public void onDetailResult(ResultBean resultBean) {
        Log.d("ResultBean", new Gson().toJson(resultBean));
        articleForwardCallback.onCallBack(new Gson().toJson(resultBean));
        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

    /**
     * Whatever the page's handler answers is logged and shown to the user as a long toast.
     */
    public void callJsHandler(String methodName, String data) {
        webview.callHandler(methodName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack:" + data);
                Toast.makeText(TrialReportDetailActivity.this, data, Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected void initData() {
        // Registers for events first; the two subscribers are sticky, so events posted before this
        // call are still delivered.
        registerEventBus();
        reportId = getIntent().getStringExtra(IntentKeys.productId);
        // A missing or empty id falls back to "2".
        if (StringUtils.isEmpty(reportId)) {
            reportId = "2";
        }

        url = UrlConstants.TRIAL_REPORT_URL + "?id=" + reportId + "&token=" + AppConstants.LoginPrefs.getUserToken() + "&device_number=" + IntentKeys.bitmapCache + "&userid=" + AppConstants.LoginPrefs.getUserId();
        // Logs only the base URL and id, leaving out the token and user id.
        LogUtils.log("linkUrl", UrlConstants.TRIAL_REPORT_URL + "?id=" + reportId);
        initWebView(webview, url);
    }

    /**
     * Runs when the share SDK reports success, because shareWeb receives this activity as its
     * listener; it closes the share popup if one is open.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功！");
        if (sharePopupView != null) {
            sharePopupView.dismiss();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    /**
     * Posts to the handler so the router navigation runs later on its looper instead of inside the
     * bridge callback. The id is turned into a string by appending it to "".
     */
    public void navigateToTrialDetail(com.calmeno.common.entity.NavigationToRequestBean requestBean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/trial/TrialDetail").withString(IntentKeys.productId, requestBean.getParams().getId() + "").navigation();
            }
        });
    }


    /**
     * Steps back through the WebView history first and closes the activity only when no history is
     * left.
     */
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
            return;
        }
        finish();
    }


    /**
     * 刷新详情页
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshPageListener(ReportRrefreshEvent event) {
        // Removes the sticky event so that a later registration does not replay it and reload the
        // page again.
        EventBus.getDefault().removeStickyEvent(event);
        reloadPage();//刷新数据

    }

    /**
     * 选择分享方式
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShareSelectListener(ShareEvnet event) {
        // Removing the sticky event keeps a later subscriber from repeating the share.
        EventBus.getDefault().removeStickyEvent(event);
        lastShareType = event.shareType;

        // An unknown share type matches no case and does nothing. Each known case sets the
        // channel, checks that the target app is installed, then shares the stored bean's link
        // with the app logo as its image; otherwise it shows an install hint.
        switch (event.shareType) {
            case "wechat_share"://微信好友
                shareChannel = 1;
                if (AppInstallUtils.isWeChatInstalled(TrialReportDetailActivity.this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, this.shareBean.getUrl()
                            , this.shareBean.getTitle(), this.shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case "wechat_circle_share"://朋友圈
                // Same install check as the previous case, but channel 2 instead of 1.
                shareChannel = 2;
                if (AppInstallUtils.isWeChatInstalled(TrialReportDetailActivity.this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, this.shareBean.getUrl()
                            , this.shareBean.getTitle(), this.shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微信客户端");
                }
                break;
            case "sina_share"://微博
                shareChannel = 3;
                // This channel checks installation through the share SDK instead of
                // AppInstallUtils.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ShareUtils.shareWeb(this, this, shareChannel, this.shareBean.getUrl()
                            , this.shareBean.getTitle(), this.shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装微博客户端");
                }
                break;
            case "qq_share"://QQ好友
                shareChannel = 4;
                if (AppInstallUtils.isQQInstalled(TrialReportDetailActivity.this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, this.shareBean.getUrl()
                            , this.shareBean.getTitle(), this.shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
                break;
            case "qzone_share"://QQ空间
                // Uses the same install check as "qq_share" but channel 5.
                shareChannel = 5;
                if (AppInstallUtils.isQQInstalled(TrialReportDetailActivity.this)) {
                    ShareUtils.shareWeb(this, this, shareChannel, this.shareBean.getUrl()
                            , this.shareBean.getTitle(), this.shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                } else {
                    ToastUtils.showShort("请先安装QQ客户端");
                }
                break;
        }
    }


    @OnClick({R2.id.nav_back})
    public void onViewClicked(View view) {
        // checkDoubleClick returns false for a repeated tap, and that tap is ignored.
        if (!checkDoubleClick(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.nav_back) {
            // Same back behavior as onBackPressed: web history first, then close.
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * Replies to the callback stored for the "article_like" act and mirrors the JSON to
     * "customFromNative".
     */
    @Override
    public void onListResult(ResultBean resultBean) {
        Log.d("ResultBean", new Gson().toJson(resultBean));
        articleLikeCallback.onCallBack(new Gson().toJson(resultBean));
        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

    /**
     * Replies to the callback stored for the "get_example" act and mirrors the JSON to
     * "customFromNative".
     */
    @Override
    public void onDeleteResult(ResultBean resultBean) {
        Log.d("ResultBean", new Gson().toJson(resultBean));
        exampleCallback.onCallBack(new Gson().toJson(resultBean));
        callJsHandler("customFromNative", new Gson().toJson(resultBean));
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
