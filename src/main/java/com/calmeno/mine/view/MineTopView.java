/*
 * Extends BaseView with a MineTopBean result callback plus loading image show and dismiss.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.MineTopBean;

public interface MineTopView extends BaseView {
    void showTopInfo(MineTopBean result);

    void showLoadingImage();

    void dismissLoadingImage();
}
