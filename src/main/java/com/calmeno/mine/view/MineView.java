/*
 * Extends BaseView with callbacks for refresh state, user info, a loading image, service data and
 * an empty state; onUnbindResult also passes the binding value and whether the unbind succeeded.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.ServiceBean;
import com.calmeno.common.entity.UnbindResultBean;
import com.calmeno.common.entity.UserInfoBeans;

public interface MineView extends BaseView {
    void setRefreshing(boolean refreshing);

    void showUserInfo(UserInfoBeans result);


    void showLoadingImage();

    void dismissLoadingImage();


    void onUnbindResult(UnbindResultBean result, int isBinding, boolean isSuccess);

    void showService(ServiceBean serviceResultBean);

    void onRefresh();

    void showEmpty5();

}
