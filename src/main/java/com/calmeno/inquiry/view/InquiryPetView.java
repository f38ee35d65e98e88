/*
 * Callbacks for a pet-related inquiry screen: inquiry type rows and found pets, both with a
 * refresh flag and setPage, plus location, hot doctors and loading image on and off.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.FindPetListBean;
import com.calmeno.common.entity.InquiryTypeListItembean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.common.entity.LocationResultBean;

import java.util.List;

public interface InquiryPetView extends BaseView {


    /**
     *集合
     *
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

    void showPets(List<FindPetListBean> list, boolean refresh);

    void showLocation(LocationResultBean locationResultBean);

    /**
     * Hot doctors arrive whole here, while InquiryHotDoctorView takes the same type with a refresh
     * flag.
     */
    void showHotDoctors(List<InquityHotDoctorResultItemBean> list);
}
