/*
 * Extends BaseView with callbacks for an InquiyListItemBean list with its refresh flag, an empty
 * state, showing and dismissing a loading image, and errors that carry an int refresh value.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquiyListItemBean;

import java.util.List;

public interface InquiryListView extends BaseView {
    void showInquiryList(List<InquiyListItemBean> list, boolean isRefresh);

    void showInquiryEmpty();

    void showLoadingImage();

    void dismissLoadingImage();

    void onError9(int isRefresh);
}
