/*
 * Marker interface; implementers need only BaseView's methods.
 */
package com.calmeno.web.report;

import com.calmeno.base.base.mvp.BaseView;

public interface  ReportBaseView extends BaseView {

}
