/*
 * Extends BaseView with callbacks for a pet detail and an InquiyListItemBean list, each with a
 * refresh flag, plus showing and dismissing a loading image and an error callback taking an int.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquiyListItemBean;
import com.calmeno.common.entity.PetDetailBean;

import java.util.List;

public interface PetInquiryView extends BaseView {
    void showPetDetail(PetDetailBean detail, boolean isRefresh);

    void showInquiryList(List<InquiyListItemBean> list, boolean isRefresh);

    void showLoadingImage();

    void dismissLoadingImage();

    void onError(int isRefresh);
}
