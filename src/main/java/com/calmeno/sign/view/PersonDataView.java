/*
 * View contract for a personal-data screen. It receives the person record, loading-image start and
 * stop, status changes, city lists tagged by an int flag, user info, error text, an empty-data
 * signal and an upload failure.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.UserInfoBean;

import java.util.List;

public interface PersonDataView extends BaseView {
    void showPersonData(PersonDataBean bean);
    void showLoadingImage();
    void dismissLoadingImage();
    void onStatusChanged(int status);
    void showCities(int flag, List<CityBean> beanList);
    void onDataEmpty();
    void showUserInfo(UserInfoBean userInfo);
    void showError(String string);
    void onUploadFailed();
}
