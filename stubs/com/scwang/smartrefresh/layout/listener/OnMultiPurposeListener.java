// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x moved to com.scwang.smart.refresh): the 1.x names this app calls, handed on to 2.x.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener extends OnMultiListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);
}
