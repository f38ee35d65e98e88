/*
 * Extends BaseView with callbacks that receive an order detail and a find-pet detail item, plus
 * showing and dismissing a loading image.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.common.entity.OrderDetailBean;

public interface OrderDetailView extends BaseView {

    void showOrderDetail(OrderDetailBean orderDetailBean);

    void showFindPetDetail(FindPetDetailItemResultBean bean);

    void showLoadingImage();

    void dismissLoadingImage();
}
