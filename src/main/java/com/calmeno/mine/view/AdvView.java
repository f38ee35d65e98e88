/*
 * Extends BaseView with callbacks that hand an implementer a list of AdvResultBean items, an
 * empty-list signal, a location result and city lists tagged with a level.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.LocationResultBean;

import java.util.List;

public interface AdvView extends BaseView {
    void showAdvList(List<AdvResultBean> beans);
    void showAdvEmpty();
    void showLocation(LocationResultBean result);
    void showCities(int level, List<CityBean> cities);
}
