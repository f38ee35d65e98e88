/*
 * Extends BaseView with callbacks that receive user info, a pet list with a refresh flag, the
 * unread count and service data, plus setters for the pet list page and for loading visibility.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnreadCountBean;
import com.calmeno.common.entity.UserInfoBean;

public interface MineHomeView extends BaseView {
    void showUserInfo(UserInfoBean userInfo);

    void showPetList(PetListResultsBean list, boolean isRefresh);

    void showUnreadCount(UnreadCountBean unreadCount);

    /**
     * The page the next pet list request asks for.
     */
    void setPage(int page);

    void showService(ServiceBean service);

    void setLoadingVisible(boolean isRefresh);

}
