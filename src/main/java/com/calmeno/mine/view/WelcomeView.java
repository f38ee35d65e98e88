/*
 * Extends BaseView with one callback that receives a list of WelcomeBean items.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.WelcomeBean;

import java.util.List;

public interface WelcomeView extends BaseView {
    void showWelcome(List<WelcomeBean> welcomeResultBean);
}
