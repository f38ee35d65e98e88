/*
 * Report screen callbacks: submit, detail, list and delete results arrive as ResultBean, plus
 * image-loading toggles.
 */
package com.calmeno.web.report;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.ResultBean;

public interface ReportSubmitView extends BaseView {

    void showLoadingImage();

    void onSubmitResult(ResultBean bean);

    void dismissLoadingImage();

    void onDetailResult(ResultBean bean);

    void onListResult(ResultBean bean);

    void onDeleteResult(ResultBean bean);
}
