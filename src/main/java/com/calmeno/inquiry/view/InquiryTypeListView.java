/*
 * Callbacks for a paged inquiry list. InquiryAllTypeFragment keeps setPage's number for its next
 * load, and its showTypeList replaces rows when refresh is true and appends them otherwise.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquiryTypeListItembean;

import java.util.List;

public interface InquiryTypeListView extends BaseView {

    /**
     *list集合
     */
    void showTypeList(List<InquiryTypeListItembean> list, boolean refresh);
    /**
     * 显示loading
     */
    void showLoadingImage();

    /**
     * 关闭loading
     */
    void dismissLoadingImage();

    /**
     * 加载更多数据时更新page页码
     */
    void setPage(int page);
}
