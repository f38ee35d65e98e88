/*
 * Callbacks for a paged professionals list: each batch of ProfessionalResultBean with a refresh
 * flag, and the page number.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.ProfessionalResultBean;

import java.util.List;

public interface ProfessionalView extends BaseView {


    /**
     *集合
     * @param list
     */
    void showProfessionals(List<ProfessionalResultBean> list, boolean refresh);

    /**
     *页码
     */
    void setPage(int pageNo);

}
