/*
 * Callbacks for a doctor screen: doctor data, plus pet items paged through setPage, a refresh flag
 * and setHasMore.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.InquiryDoctorDataBean;
import com.calmeno.common.entity.PetItemBean;

import java.util.List;

public interface InquiryDoctorView extends BaseView {

    void showDoctorData(InquiryDoctorDataBean inquiryDoctorDataBean);

    void setPage(int page);

    void showPetItems(List<PetItemBean> list, boolean refresh);

    void setHasMore(boolean hasMore);
}
