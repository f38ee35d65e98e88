/*
 * Shows a web page whose URL and optional title come from intent extras. The bridge setup is
 * handed to WebviewUtils, and settings for JavaScript, DOM storage, zoom, no caching, wide
 * viewport and file access are applied afterwards. The back button finishes the activity.
 */
package com.calmeno.web.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.web.R;
import com.calmeno.web.R2;
import com.calmeno.web.presenter.PetPresenter;
import com.calmeno.web.utils.WebviewUtils;

import java.util.Map;

/**
 * Registered with ARouter under this path, so it can be opened by path string.
 */
@Route(path = "/web1/WebviewXieyi")
public class CommentWebActivity extends BaseActivity<PetPresenter> {

    @BindView(R2.id.nav_back)
    ImageView navBack;
    @BindView(R2.id.nav_title)
    TextView navTitle;
    @BindView(R2.id.webview)
    BridgeWebView mWebView;

    String url;

    String title;
    public static <T> void start(Context context, Map<String, T> map) {
        Intent starter = new Intent(context, CommentWebActivity.class);
        ImagePreviewHelper.putExtras(starter, map);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_comment;
    }

    @Override
    protected void initData() {
        // Both extras may be absent: a missing title keeps the layout's title text, and a missing
        // url skips the load below.
        url = getIntent().getStringExtra(IntentKeys.url);
        title = getIntent().getStringExtra(IntentKeys.title);
        if (!StringUtils.isEmpty(title))
            navTitle.setText(title);
        WebviewUtils webviewUtils = new WebviewUtils();
        // WebviewUtils sets up the bridge for this activity and URL first. The settings below are
        // then applied to the WebView it returns.
        webviewUtils.initBriger(mWebView, this, url);
        WebSettings settings = webviewUtils.getWebview().getSettings();
        settings.setJavaScriptEnabled(true);

        //设置支持DomStorage 防止某些页面无法加载的问题
        settings.setDomStorageEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        //设置加载进来的页面自适应手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        // Loads the page directly only when url is non-empty, after all settings above are in
        // place.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick({R2.id.nav_back})
    public void onViewClicked(View view) {
        // Returns early when checkDoubleClick rejects the click, so repeated taps do not act
        // twice.
        if (!checkDoubleClick(view.getId()))
            return;
        if (view.getId() == R.id.nav_back) {
            finish();
        }
    }

    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    @Override
    protected PetPresenter createPresenter() {
        // No presenter is created; nothing in this class uses one.
        return null;
    }


}
