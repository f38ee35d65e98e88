/*
 * Callbacks for the inquiry home screen: banner images, article categories, common disease items,
 * adverts, headline articles and doctors for consultation, plus loading image on and off. Each
 * list arrives whole, with no refresh flag or page setter, unlike the paged list views in this
 * package.
 */
package com.calmeno.inquiry.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.AdvResultBean;
import com.calmeno.common.entity.ArcticleResultBean;
import com.calmeno.common.entity.ArticleCategoryResultBean;
import com.calmeno.common.entity.ImageResultBean;
import com.calmeno.common.entity.InquityDiseaseItemBean;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;

import java.util.List;

public interface InquiryIndexView extends BaseView {
    /**
     *轮播图
     * @param imageResultBean
     */
    void showBanner(ImageResultBean imageResultBean);

    /**
     *文章分类
     * @param list
     */

    void showCategories(List<ArticleCategoryResultBean> list);

    /**
     *常见问题集合
     * @param list
     */
    void showDiseaseItems(List<InquityDiseaseItemBean> list);

    /**
     *广告图
     * @param list
     */
    void showAdverts(List<AdvResultBean> list);

    /**
     * 显示loading
     */
    void showLoadingImage();

    /**
     * 关闭loading
     */
    void dismissLoadingImage();

    /**
     *头条新闻
     * @param list
     */
    void showArticles(List<ArcticleResultBean> list);

    /**
     *名医真人咨询
     * @param list
     */
    void onSuccess(List<InquityHotDoctorResultItemBean> list);
}
