// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x moved to com.scwang.smart.refresh): the 1.x names this app calls, handed on to 2.x.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {
    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public com.scwang.smart.refresh.layout.api.RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        return setOnMultiListener(listener);
    }
}
