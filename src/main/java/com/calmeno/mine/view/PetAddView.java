/*
 * Extends BaseView with callbacks for person data, a PetAddBo, a loading image, errors, success
 * and toast text, plus a city list tagged with its level and a callback to clear the cities.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.CityBean;
import com.calmeno.common.entity.PersonDataBean;
import com.calmeno.common.entity.PetAddBo;

import java.util.List;

public interface PetAddView extends BaseView {

    void showPersonData(PersonDataBean data);

    void showLoadingImage();

    void dismissLoadingImage();

    void onError6(int isRefresh);

    void showCities(int level, List<CityBean> cities);

    void clearCities();

    void showPetAdd(PetAddBo petAddBo);

    void onSuccess();

    void showToast7(String msg);

}
