/*
 * Callbacks for a pet publishing form: ranges, text for a given view id, success flags, photo
 * index, the publish result, the submit button state and loading dialogs.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.PublishPetBean;

public interface PetPublishFormView extends BaseView {
    void showRange(int start, int end);
    void showText(String text, int viewId);
    void showFlag(boolean isSuccess,String msg);
    void showLoadingImage();
    void dismissLoadingImage();
    void showPhotoIndex(int index);
    void showPublishResult(PublishPetBean publishPetBean);
    void  setSubmitEnabled(boolean isEnabled);
    void showLoadingDialog(String msg);
}
