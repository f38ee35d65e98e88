/*
 * Callbacks for an inquiry operation screen: submit result, state, counts, order status, title and
 * count. hideLoading2, showLoading4, showEmpty4 and a data-free onSuccess handle screen states.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;

public interface InquiryOperationView extends BaseView {

    void showSubmitResult(String status, int state, String message);

    void showState(int state);

    void updateCount(int code, int size);

    void showOrderStatus(String orderStatus, int state);

    void hideLoading2();

    void showLoading4();

    void showEmpty4();

    void onSuccess();

    void showTitle(String text);

    void showCount(int count);
}
