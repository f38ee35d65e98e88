// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.LinearLayout;

public interface ITitleBarLayout {
    void setOnLeftClickListener(View.OnClickListener listener);

    void setTitle(String title, POSITION position);

    LinearLayout getLeftGroup();

    LinearLayout getRightGroup();

    void setLeftIcon(int resId);

    void setRightIcon(int resId);

    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
