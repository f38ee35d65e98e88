/*
 * Hosts a bridged WebView showing the invite page and answers the page's JavaScript calls with
 * native actions. initData registers for EventBus and calls setupWebView, which loads the page URL
 * and registers one handler per bridge event; each handler parses the JSON payload into a bean
 * class through parseJson and only then runs its listener. Network requests from the page are
 * routed by their act value to the presenter, and the bridge callback is kept in a field until the
 * matching ReportSubmitView result method replies with the ResultBean as JSON. A sticky ShareEvnet
 * then picks the share channel and uses the shareBean stored earlier by showShareDialog, with this
 * activity receiving the share outcome.
 */
package com.calmeno.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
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
import com.calmeno.base.utils.BitmapUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.ShareUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.widget.SharePopupView;
import com.calmeno.common.entity.InviteSaveImageBean;
import com.calmeno.common.entity.NavigationToRequestBean;
import com.calmeno.common.entity.NetworkRequestBean;
import com.calmeno.common.entity.ResultBean;
import com.calmeno.common.entity.SelectImageRequestBean;
import com.calmeno.common.entity.ShareBean;
import com.calmeno.common.entity.ShowAlertRequestBean;
import com.calmeno.common.entity.ShowLoadingRequestBean;
import com.calmeno.common.entity.ToLoginRequestBean;
import com.calmeno.common.entity.ToastRequestBean;
import com.calmeno.common.event.ShareEvnet;
import com.calmeno.web.R;
import com.calmeno.web.R2;
import com.calmeno.web.presenter.PetListPresenter;
import com.calmeno.web.report.ReportSubmitView;
import com.calmeno.web.utils.WebviewUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请页面
 */
@Route(path = "/web1/InviteDetailActivity")
public class InviteDetailActivity extends BaseActivity<PetListPresenter> implements ReportSubmitView, UMShareListener {

    //顶部导航区域
    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.nav_title)
    TextView navTitle;
    @BindView(R2.id.webview)
    BridgeWebView webview;
    /**
     * Channel key from the last ShareEvnet; stays "" until the first event arrives.
     */
    private String shareType = "";
    /**
     * Numeric channel code handed to ShareUtils.shareWeb, set by each case of
     * onShareSelectListener before the call.
     */
    private int shareChannel;
    /**
     * Payload of the latest "share" request from the page; onShareSelectListener reads its url,
     * title and description, so a share choice relies on showShareDialog having run first.
     */
    ShareBean shareBean;
    /**
     * Kept so onResult can dismiss the popup once a share succeeds.
     */
    SharePopupView sharePopupView;

    //网络请求
    CallBackFunction articleDetailCallback;//详情
    /**
     * Each of these callback fields keeps only the most recent callback for its act; a second
     * request with the same act before the first result arrives replaces it, so only the later
     * request is answered.
     */
    CallBackFunction articleLikeCallback;//点赞
    CallBackFunction  articleForwardCallback;//分享
    /**
     * Pending reply for a get_example request; answered in onDeleteResult.
     */
    CallBackFunction exampleCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_invate;
    }

    /**
     * Answers the pending article_detail request through articleDetailCallback, then also pushes
     * the same JSON to the page's customFromNative handler, so the page gets the result both as a
     * reply and as a native-initiated event.
     */
    @Override
    public void onSubmitResult(ResultBean resultBean) {
        Log.d("ResultBean",new Gson().toJson(resultBean));
        articleDetailCallback.onCallBack(new Gson().toJson(resultBean));
        callWebHandler("customFromNative",new Gson().toJson(resultBean));

    }

    /**
     * Copies every entry of params into the intent's extras through ImagePreviewHelper, then
     * launches this activity from the given context.
     */
    public static <T> void start(Context context, Map<String, T> params){
        Intent intent = new Intent(context, InviteDetailActivity.class);
        ImagePreviewHelper.putExtras(intent, params);
        context.startActivity(intent);
    }

    @Override
    protected PetListPresenter createPresenter() {
        // The presenter gets this activity as its view, so its results come back through
        // onSubmitResult, onDetailResult, onListResult and onDeleteResult.
        return new PetListPresenter(this);
    }
    private String TAG = "TAG";
    //Register a JS handler whose data is parsed into the given class
    public <T> void registerJsHandler(final String event, final WebviewUtils.EventListener eventListener,final Class<T> dataClazz) {
        // A null payload or one that fails to parse returns early, so the listener never sees a
        // null bean and the JavaScript callback for that call is never invoked.
        webview.registerHandler(event, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(TAG, "js返回：" + data);
                if(data==null){
                    return;
                }
                T bean = parseJson(data, event, dataClazz);
                if (bean == null) {
                    return;
                }
                eventListener.onEventListener(function, bean, data);
            }
        });
    }

    //Parse parameters
    public <T> T parseJson(String data,String event,Class<T> clazz) {
        // Delegates to WebviewUtils.getFromJson with the event name and passes its result through
        // unchanged, null included.
        T bean = new WebviewUtils().getFromJson(data, event, clazz);
        if(bean == null){
            return null;
        }
        return bean;
    }


    public void setupWebView(BridgeWebView mBridgeWebView, String url) {
        // Messages sent to a handler name that was never registered go to this default handler.
        mBridgeWebView.setDefaultHandler(new DefaultHandler());
        mBridgeWebView.setWebChromeClient(new WebChromeClient());
        // Mixed-content settings exist only from API 21, hence the version check; compatibility
        // mode lets the WebView apply its own rules to http resources inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mBridgeWebView.loadUrl(url);
        //Register the JS handlers
        registerJsHandler("submitFromWeb", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());
            }
        }, NavigationToRequestBean.class);

        registerJsHandler("navigateBack", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());
            }
        }, NavigationToRequestBean.class);
        registerJsHandler("toLogin", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());
                // The login dialog appears only when no user is logged in; for a logged-in user
                // the call has no effect.
                if (!AppConstants.LoginPrefs.isLogin()) {
                    showRepeatLoginDialog();
                }
            }
        }, ToLoginRequestBean.class);

        registerJsHandler("showLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

            }
        }, ShowLoadingRequestBean.class);
        registerJsHandler("hideLoading", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

            }
        }, ShowLoadingRequestBean.class);
        registerJsHandler("showToast", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

            }
        }, ToastRequestBean.class);
        registerJsHandler("showAlert", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

            }
        }, ShowAlertRequestBean.class);
        registerJsHandler("request", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

                // The cast holds because this handler was registered with
                // NetworkRequestBean.class; the callback is passed on so the presenter's result
                // can answer it later.
                handleNetworkRequest((NetworkRequestBean) data,function);
            }
        }, NetworkRequestBean.class);
        registerJsHandler("selectImage", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

            }
        }, SelectImageRequestBean.class);
        registerJsHandler("share", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                Log.d("WebviewUtils",data.toString());

                // This local variable shadows the field; showShareDialog is what stores the bean
                // in the field for the later share choice.
                ShareBean shareBean= (ShareBean) data;
                showShareDialog(shareBean);
            }
        }, ShareBean.class);
        registerJsHandler("saveImage", new WebviewUtils.EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T data, String originData) {
                // bean.data is expected to be a base64-encoded image; if decoding throws
                // (malformed text or null data) bitmap stays null and the failure branch below
                // runs.
                InviteSaveImageBean bean= (InviteSaveImageBean) data;
                Bitmap bitmap = null;
                try {
                    bitmap = decodeBase64Bitmap(bean.data);
                } catch (IllegalArgumentException | NullPointerException e) {
                    Log.e(TAG, "saveImage decode: " + e);
                }
                new BitmapUtils();
                // A null return from saveBitmapToGallery counts as failure; the page receives the
                // string "true" or "false" as its reply either way.
                if(bitmap != null && BitmapUtils.saveBitmapToGallery(InviteDetailActivity.this,bitmap, "/temp.jpg") != null){
                    Toast.makeText(InviteDetailActivity.this,"图片已保存到相册",Toast.LENGTH_SHORT).show();
                    function.onCallBack("true");
                }else{
                    Toast.makeText(InviteDetailActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                    function.onCallBack("false");
                }

            }
        }, InviteSaveImageBean.class);
    }
    /**
     * Base64.DEFAULT decoding throws IllegalArgumentException on malformed input, and
     * BitmapFactory.decodeByteArray returns null when the bytes are not a decodable image, so
     * callers must handle both outcomes.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return  BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public void handleNetworkRequest(NetworkRequestBean data, CallBackFunction function) {
        // Dispatches on the act string; an act matching none of the four branches stores no
        // callback and starts no request, so that page call is never answered.
        if (data.getData().getAct().equals("get_example")) {
            exampleCallback=function;
            // Page number comes from getP and the page size is fixed at "10"; ids are turned into
            // strings by concatenation, e.g. user id 42 becomes "42".
            presenter.loadPetListByPage("get_example", AppConstants.LoginPrefs.getUserToken(), "" + data.getData().getP(), "10", "" + AppConstants.LoginPrefs.getUserId(),data.isNoToken());

        } else if (data.getData().getAct().equals("article_detail")) {
            articleDetailCallback=function;
            presenter.loadPetList("article_detail", AppConstants.LoginPrefs.getUserToken(), "" + AppConstants.LoginPrefs.getUserId(),data.isNoToken());

        } else if (data.getData().getAct().equals("article_like")) {
            articleLikeCallback=function;
            // The fourth argument is passed as null here.
            presenter.likePet("article_like", AppConstants.LoginPrefs.getUserToken(), "" + AppConstants.LoginPrefs.getUserId(), null,data.isNoToken());

        } else if (data.getData().getAct().equals("article_forward")) {
            articleForwardCallback=function;
            Log.d("NetworkRequestBean",""+data.toString());
            presenter.loadPetInfo("article_forward", AppConstants.LoginPrefs.getUserToken(), "" + AppConstants.LoginPrefs.getUserId(),data.isNoToken());
        }

    }

    /**
     * The bean is stored before the popup is built so a later share choice can read it; each call
     * creates a fresh popup and replaces the stored one.
     */
    public void showShareDialog(ShareBean shareBean){
        this.shareBean=shareBean;
        sharePopupView = new SharePopupView(this,shareBean);
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                })
                .asCustom(sharePopupView)
                .show();
    }

    /**
     * Sends data to the page's named JavaScript handler; whatever the page replies is logged and
     * shown as a long toast.
     */
    public void callWebHandler(final String handleName, final String data) {
        webview.callHandler(handleName, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e(TAG, "onCallBack:" + data);
                Toast.makeText(InviteDetailActivity.this, data, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDetailResult(ResultBean resultBean) {
        Log.d("ResultBean",new Gson().toJson(resultBean));
        // Answers the pending article_forward request, then pushes the same JSON to
        // customFromNative as in onSubmitResult.
        articleForwardCallback.onCallBack(new Gson().toJson(resultBean));
        callWebHandler("customFromNative",new Gson().toJson(resultBean));
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Page URL is BASE_URL plus a hash route whose query carries userid, token and
        // device_number, so the page gets the login state when it loads.
        setupWebView(webview,ApiConfig.BASE_URL+"Public/html/index.html#/pages/invate/invate?userid="+AppConstants.LoginPrefs.getUserId()+"&token="+AppConstants.LoginPrefs.getUserToken()+
                "&device_number="+ IntentKeys.bitmapCache);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only a successful share gives feedback and closes the popup; onStart, onError and
        // onCancel do nothing.
        ToastUtils.show("分享成功！");
        if (sharePopupView!=null){
            sharePopupView.dismiss();
        }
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


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onShareSelectListener(ShareEvnet event) {
        // Removing the sticky event keeps it from being delivered again the next time a subscriber
        // registers.
        EventBus.getDefault().removeStickyEvent(event);
        shareType = event.shareType;
        // Unknown share types fall to default and do nothing; each known case checks that the
        // target app is installed before sharing, with codes wechat_share 1, wechat_circle_share
        // 2, sina_share 3, qq_share 4, qzone_share 5, and the app logo decoded from resources as
        // the thumbnail.
        switch (shareType) {
            case "wechat_share":
                shareChannel = 1;
                if (AppInstallUtils.isWeChatInstalled(this)){
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                }else {
                    ToastUtils.show("请先安装微信客户端");
                }
                break;
            case "wechat_circle_share":
                shareChannel = 2;
                if (AppInstallUtils.isWeChatInstalled(this)){
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                }else {
                    ToastUtils.show("请先安装微信客户端");
                }
                break;
            case "qq_share":
                shareChannel = 4;
                if (AppInstallUtils.isQQInstalled(this)){
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                }else {
                    ToastUtils.show("请先安装QQ客户端");
                }
                break;
            case "sina_share":
                shareChannel = 3;
                // This channel checks installation through UMShareAPI for SHARE_MEDIA.SINA rather
                // than AppInstallUtils.
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)){
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                }else {
                    ToastUtils.show("请先安装微博客户端");
                }
                break;
            case "qzone_share":
                shareChannel = 5;
                if (AppInstallUtils.isQQInstalled(this)){
                    ShareUtils.shareWeb(this, this, shareChannel, shareBean.getUrl(), shareBean.getTitle(), shareBean.getDescr(), BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
                }else {
                    ToastUtils.show("请先安装QQ客户端");
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R2.id.nav_back})
    public void onViewClicked(View v) {
        // When checkDoubleClick returns false the click is ignored.
        if (!checkDoubleClick(v.getId())){
            return;
        }

        if (v.getId() == R.id.nav_back) {
            finish();
        }
    }

    @Override
    public void onListResult(ResultBean resultBean) {
        Log.d("ResultBean",new Gson().toJson(resultBean));
        // Answers the pending article_like request, then also pushes the JSON to customFromNative.
        articleLikeCallback.onCallBack(new Gson().toJson(resultBean));
        callWebHandler("customFromNative",new Gson().toJson(resultBean));

    }

    @Override
    public void onDeleteResult(ResultBean resultBean) {
        Log.d("ResultBean",new Gson().toJson(resultBean));
        // Answers the pending get_example request, then also pushes the JSON to customFromNative.
        exampleCallback.onCallBack(new Gson().toJson(resultBean));
        callWebHandler("customFromNative",new Gson().toJson(resultBean));
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        // Returning true asks BaseActivity to apply its immersion status bar handling to this
        // screen.
        return true;
    }


}
