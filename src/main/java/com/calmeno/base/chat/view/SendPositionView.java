/*
 * Callbacks through which SendPositionPresenter reports upload progress, the uploaded image path
 * and the end of loading.
 */
package com.calmeno.base.chat.view;

import com.calmeno.base.base.mvp.BaseView;

public interface SendPositionView extends BaseView {


    void showProgress(int progress);

    void showImage(String url);

    void dismissLoading();
}
