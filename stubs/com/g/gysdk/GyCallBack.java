// Stand-in for Getui GY one-click login SDK (com.g.gysdk, not served): login step callbacks.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
