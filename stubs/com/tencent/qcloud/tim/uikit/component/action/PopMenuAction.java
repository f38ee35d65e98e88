// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls (a type for a field; no member is called).
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {
}
