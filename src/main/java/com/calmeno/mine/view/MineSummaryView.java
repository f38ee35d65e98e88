/*
 * Extends BaseView with callbacks for user info, a pet list with its refresh flag, the unread
 * count and service data, and an error callback that takes an int refresh value.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.entity.UserInfoBean;

public interface MineSummaryView extends BaseView {
    void showUserInfo(UserInfoBean userInfo);

    void showPetList(PetListResultsBean list, boolean isRefresh);

    void showUnreadCount(UnreadCountBean unreadCount);

    void onMineSummaryError(int isRefresh);

    void showService(ServiceBean service);

}
