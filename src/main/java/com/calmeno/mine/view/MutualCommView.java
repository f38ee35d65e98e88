/*
 * Extends BaseView with callbacks for a MutualCommListBean list with its refresh flag, an empty
 * state, a loading image and errors carrying an int.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MutualCommListBean;

import java.util.List;

public interface MutualCommView extends BaseView {
    void showMutualComm(List<MutualCommListBean> list, boolean isRefresh);

    void showMutualEmpty();

    void showLoadingImage();

    void dismissLoadingImage();

    void onError11(int isRefresh);
}
