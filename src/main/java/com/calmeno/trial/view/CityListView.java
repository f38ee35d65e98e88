/*
 * Declares the screen callbacks for a city list: toggling a loading image, showing cities for a
 * given position, or an empty view.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.CityBean;

import java.util.List;

public interface CityListView extends BaseView {

    void showLoadingImage();

    void dismissLoadingImage();

    /**
     * 根据状态展示城市列表
     * @param position 位置
     * @param cityBeans 城市列表
     */
    void showCities(int position,List<CityBean> cityBeans);

    /**
     * 显示空view
     */
    void showEmptyView();
}
