// Stand-in for SmartRefreshLayout 1.x (not served; the served 2.x moved to com.scwang.smart.refresh): the 1.x names this app calls, handed on to 2.x.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
