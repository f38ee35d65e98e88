/*
 * Callbacks for a pet detail page with comments. A presenter pushes the detail, pages of comments
 * flagged by isLoadMore, and one comment's detail tied to its list position, plus loading states,
 * errors, tips and a message keyed by comment id.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.CommentDetailBean;
import com.calmeno.common.entity.FindPetDetailItemResultBean;

import java.util.List;

public interface PetDetailView extends BaseView {
    void  showDetail(FindPetDetailItemResultBean findPetManagerListBean);
    void  showComments(List<FindPetDetailItemResultBean.CommentListBean> list, boolean isLoadMore);


    void showCommentDetail(CommentDetailBean bean, int position);


    void showLoadingImage();
    void dismissLoadingImage();
    void onErrorCode(int code) ;
    void showResponseError(BaseResponse response) ;
    void showTip(String msg);
    void showLoadingView();
    void showMessage4(String commentId);
    void showLoading3();

}
