/*
 * Callbacks for loading pet varieties: request and loading state, then the variety list on
 * success.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.entity.VatietyResultBean;

import java.util.List;

public interface PetVarietyView extends BaseView {
    void onRequestStart();
    void onRequestFinish();
    void showLoadingImage();
    void dismissLoadingImage();
    void onSuccess(List<VatietyResultBean> mainList);
}
