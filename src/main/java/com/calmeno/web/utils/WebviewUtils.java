/*
 * Connects a BridgeWebView to native code so that named JavaScript events arrive as objects parsed
 * by Gson, and lets native code call handlers on the page. initBriger must run first: it stores
 * the view and context in the fields that fromJsMethod, getWebview and toJsMethod read, sets up
 * the view, loads the url and registers one handler per event name. Each incoming payload passes
 * through fromJsMethod's handler, which parses it with getFromJson into that event's bean class
 * and hands it to an EventListener. Every listener registered here only logs the parsed value.
 * toJsMethod sends data to a page handler and shows the page's reply as a toast.
 */
package com.calmeno.web.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.common.entity.NavigationToRequestBean;
import com.calmeno.common.entity.NetworkRequestBean;
import com.calmeno.common.entity.SelectImageRequestBean;
import com.calmeno.common.entity.ShareBean;
import com.calmeno.common.entity.ShowAlertRequestBean;
import com.calmeno.common.entity.ShowLoadingRequestBean;
import com.calmeno.common.entity.ToLoginRequestBean;
import com.calmeno.common.entity.ToastRequestBean;

public class WebviewUtils {
    /**
     * Null until initBriger assigns it, so calling fromJsMethod or toJsMethod before initBriger
     * throws a NullPointerException.
     */
    BridgeWebView mWebview;
    /**
     * Read only by toJsMethod's reply callback, which uses it to build the toast.
     */
    Context context;

    /**
     * Gets the bridge callback, the parsed object and the raw JSON string, so an implementation
     * can answer the page through function.
     */
    public interface EventListener {
        <T> void onEventListener(CallBackFunction function, T value, String data);
    }

    /**
     * fromJs事件
     */
    public <T> void fromJsMethod(final String event, final EventListener eventListener, final Class<T> clazz) {
        mWebview.registerHandler(event, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("TAG", "js返回：" + data);
                // Null payloads and payloads that fail to parse are dropped without calling the
                // listener, so nothing in this handler answers the page's callback.
                if (data == null) return;
                // The event's own class is used here; for example, a "share" payload becomes a
                // ShareBean.
                Object o = getFromJson(data, event, clazz);
                if (o == null) return;
                eventListener.onEventListener(function, o, data);
            }
        });
    }

    /**
     * 解析Json数据
     */
    public <T> T getFromJson(String data, String event, Class<T> clazz) {
        // A new Gson instance is created on every call, so no parser state carries over between
        // events.
        Gson gson = new Gson();
        // 将Json数据解析成相应的映射对象
        try {
            T t = gson.fromJson(data, clazz);
            return t;
        } catch (JsonParseException e) {
            Log.e("TAG", "json解析失败：" + event, e);
            return null;
        }
    }

    public BridgeWebView getWebview() {
        return mWebview;
    }

    /**
     * 所有的js事件监听和方法回调定义
     */
    public void initBriger(BridgeWebView mWebview, Context contexts, String url) {
        this.mWebview = mWebview;
        this.context = contexts;
        LogUtils.log("webview", mWebview + ">>>");
        // Takes bridge messages that do not match any registered event name.
        mWebview.setDefaultHandler(new DefaultHandler());
        mWebview.setWebChromeClient(new WebChromeClient());
        // MIXED_CONTENT_COMPATIBILITY_MODE needs API 21 or higher, hence the version check. It
        // lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebview.getSettings().setMixedContentMode(mWebview.getSettings().MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebview.loadUrl(url);

        /**
         * 页面跳转
         */
        fromJsMethod("navigateTo", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, NavigationToRequestBean.class);


        /**
         * 返回
         */
        fromJsMethod("navigateBack", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, NavigationToRequestBean.class);
        /**
         *  登录
         */
        fromJsMethod("toLogin", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ToLoginRequestBean.class);

        /**
         *  显示Loading
         */
        fromJsMethod("showLoading", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ShowLoadingRequestBean.class);

        /**
         *  隐藏Loading
         */
        fromJsMethod("hideLoading", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ShowLoadingRequestBean.class);

        /**
         *  原生toast
         */
        fromJsMethod("showToast", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ToastRequestBean.class);

        /**
         *  自定义对话框
         */
        fromJsMethod("showAlert", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ShowAlertRequestBean.class);
        /**
         *  网络请求
         */
        fromJsMethod("request", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, NetworkRequestBean.class);
        /**
         *  多选择图片
         */
        fromJsMethod("selectImage", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, SelectImageRequestBean.class);
        /**
         *  分享
         */
        fromJsMethod("share", new EventListener() {
            @Override
            public <T> void onEventListener(CallBackFunction function, T value, String data) {
                Log.d("WebviewUtils", value.toString());
            }
        }, ShareBean.class);


    }

    /**
     * Native调用Js
     */
    public void toJsMethod(String method, String data) {
        // The page handler's reply is logged and shown as a long toast through the stored context.
        // The callback's data parameter shadows the method's own data argument.
        mWebview.callHandler(method, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("TAG", "onCallBack:" + data);
                Toast.makeText(context, data, Toast.LENGTH_LONG).show();
            }
        });
    }

}
