/*
 * Callbacks that FindPetFragment implements. A presenter delivers pet lists and image lists, each
 * with an isLoadMore flag, along with location results, banner image paths and the ad list, plus
 * loading, error code and error response callbacks.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.LocationResultBean;

import java.util.List;

public interface PetListView extends BaseView {
    void  showPetList(List<FindPetListBean> petsList, boolean isLoadMore);
    void  showLocation(LocationResultBean locationBean);
    void showBannerImages(ImageResultBean imageResultBean);
    void showAdvList(List<AdvResultBean> advResultBeanList);
    void showLoadingImage();
    void dismissLoadingImage();
    void  onErrorCode(int code) ;
    void showResponseError(BaseResponse response) ;
    void showImageList(List<String> petsList, boolean isLoadMore);

}
