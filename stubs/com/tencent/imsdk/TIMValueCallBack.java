// Stand-in for the Tencent IM SDK (com.tencent.imsdk, not usable here: the served aar needs libImSDK.so and
// Tencent's servers): only the members this app calls.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
