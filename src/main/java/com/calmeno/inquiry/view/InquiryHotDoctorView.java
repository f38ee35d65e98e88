/*
 * Callbacks for a doctor listing screen. Hot doctors are paged with a refresh flag, while best
 * doctors, professionals and common disease items arrive whole.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.BestResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;
import com.calmeno.common.entity.ProfessionalResultBean;

import java.util.List;

public interface InquiryHotDoctorView extends BaseView {

   /**
    * loading框关闭
    */

    void dismissLoadingImage();

    /**
     *集合
     * @param list
     */
    void showHotDoctors(List<InquityHotDoctorResultItemBean> list, boolean refresh);

    void showLocation(LocationResultBean locationResultBean);

    /**
     *常见问题疾病集合
     * @param list
     */
    void showDiseases(List<InquityDiseaseItemBean> list);
    /**
     * Takes no data, unlike the list callbacks around it.
     */
    void onFinish();

    void showBestDoctors(List<BestResultBean> list);

    void showLoadingImage();

    /**
     *专业集合
     * @param list
     */
    void showProfessionals(List<ProfessionalResultBean> list);

    /**
     * Alongside it are location, the loading image and this swipe switch.
     */
    void setSwipeEnabled(boolean b);

}
