/*
 * Binds a ReportBaseView to BasePresenter and adds no requests or behaviour of its own.
 */
package com.calmeno.web.presenter;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.web.report.ReportBaseView;

public class PetPresenter extends BasePresenter<ReportBaseView> {
    public PetPresenter(ReportBaseView view) {
        super(view);
    }
}
