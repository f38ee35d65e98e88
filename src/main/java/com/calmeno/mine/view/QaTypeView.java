/*
 * Extends BaseView with callbacks for an int types value, a QaTypeBean list, an empty state, a
 * loading image, the selected type name with its position, and the current page against the page
 * total.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.QaTypeBean;

import java.util.List;

public interface QaTypeView extends BaseView {
    void showQaTypes(int types);

    void showQaList(List<QaTypeBean> list);

    void showLoadingImage();

    void dismissLoadingImage();

    void showQaEmpty();

    void onTypeSelected(String currentName, int pos);

    void onPageChanged(int pageNo, int pages);

}
