// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served): takes page calls that name no
// registered handler, and gives them no answer.
package com.github.lzyzsd.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        Log.w("JsBridge", "no handler for page call: " + data);
    }
}
