/*
 * Declares a single screen callback that receives one LogisticsInformationBean to display
 * logistics information.
 */
package com.calmeno.trial.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.LogisticsInformationBean;

public interface LogisticsView extends BaseView {

    /**
     * 显示物流信息
     * @param logisticsInformationBean 物流信息
     */
    void showLogistics(LogisticsInformationBean logisticsInformationBean);
}
