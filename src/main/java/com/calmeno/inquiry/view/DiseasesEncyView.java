/*
 * Callbacks a disease encyclopedia screen offers its presenter. DiseasesTypeFragment acts on
 * setPage and showDiseaseTypes and leaves showPetList and showDiseases empty.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.DiseasesEncyResultBean;
import com.calmeno.common.entity.DiseasesEncyResultTypeBean;
import com.calmeno.common.entity.PetListResultsBean;

import java.util.List;

public interface DiseasesEncyView extends BaseView {


    /**
     *宠物列表
     * @param petListResultsBean
     */
    void showPetList(PetListResultsBean petListResultsBean);

   /**
    *loading图片
    */
    void showLoadingImage();

   /**
    * 取消loading
    */
    void dismissLoadingImage();

   /**
    *page
    */
    void setPage(int page);

  /**
  *疾病类别
  */
    void showDiseaseTypes(List<DiseasesEncyResultTypeBean> list, boolean refresh);

    /**
     * Delivers DiseasesEncyResultBean items, the type DiseasesTypeFragment decodes from its
     * arguments.
     */
    void showDiseases(List<DiseasesEncyResultBean> list);


}
