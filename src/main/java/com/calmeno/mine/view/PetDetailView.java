/*
 * Extends BaseView with callbacks for a pet detail with its refresh flag, showing and dismissing a
 * loading image, the next page and loading visibility.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.PetDetailBean;

public interface PetDetailView extends BaseView {
    void showPetDetail(PetDetailBean detail, boolean isRefresh);


    void showLoadingImage();

    void dismissLoadingImage();

    void setNextPage(int isRefresh);

    void setLoadingVisible(boolean isRefresh);
}
