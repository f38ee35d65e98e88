/*
 * Extends BaseView with callbacks for a RemindBean list with its refresh flag, an empty state and
 * errors carrying an int.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.RemindBean;

import java.util.List;

public interface RemindView extends BaseView {
    void showRemindList(List<RemindBean> results, boolean isRefresh);

    void showRemindEmpty();

    void onError(int isRefresh);
}
