/*
 * Extends BaseView with a BaikeBean list callback and an error callback, each carrying a refresh
 * value, one as a boolean and one as an int.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.BaikeBean;

import java.util.List;

public interface BaikeView extends BaseView {
    void showBaikeList(List<BaikeBean> list, boolean isRefresh);

    void onError2(int isRefresh);
}
