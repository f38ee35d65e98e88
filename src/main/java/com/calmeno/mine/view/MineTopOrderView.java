/*
 * Extends BaseView with callbacks for a MineTopOrderBean list with its refresh flag, showing and
 * dismissing a loading image, and the page setting.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MineTopOrderBean;

import java.util.List;

public interface MineTopOrderView extends BaseView {
    void showTopOrders(List<MineTopOrderBean> list, boolean isRefresh);

    void showLoadingImage();

    void dismissLoadingImage();

    void setPage(int isRefresh);
}
