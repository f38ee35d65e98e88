/*
 * Extends BaseView with callbacks for person data, user info, a loading image, errors and toast
 * text, plus a city list tagged with its level and a callback to clear the cities.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.UserInfoBean;

import java.util.List;

public interface PersonDataView extends BaseView {

    void showPersonData(PersonDataBean data);

    void showLoadingImage();

    void dismissLoadingImage();

    void onError5(int isRefresh);

    void showCities(int level, List<CityBean> cities);

    void clearCities();

    void showUserInfo(UserInfoBean userInfo);

    void showToast6(String msg);

}
