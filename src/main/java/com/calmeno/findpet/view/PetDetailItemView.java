/*
 * Callbacks for one pet detail item: the detail bean, request start and finish, and error codes.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.FindPetDetailItemResultBean;

public interface PetDetailItemView extends BaseView {
    void showDetail(FindPetDetailItemResultBean findPetManagerListBean);
    void onRequestStart();
    void onRequestFinish();
    void onErrorCode(int code);
}
