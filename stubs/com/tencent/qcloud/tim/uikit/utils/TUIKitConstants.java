// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** Version of the JSON in custom messages. */
    public static final int version = 4;
}
