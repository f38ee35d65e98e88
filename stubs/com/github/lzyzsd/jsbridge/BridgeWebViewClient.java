// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): the WebViewClient of a
// BridgeWebView. Page messages reach the view through BridgeWebView.callFromPage, so pages load
// as with a plain WebViewClient.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
