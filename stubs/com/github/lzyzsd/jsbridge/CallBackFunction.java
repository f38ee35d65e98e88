// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): a reply to the other side.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
