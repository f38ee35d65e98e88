/*
 * Repeat-check view callbacks: user info with a flag for showing a popup, a list of RepeatBean
 * entries, a completion signal and the verification-code response. Same four methods as
 * RepeatCheckView.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.common.entity.UserInfoBeans;

import java.util.List;

public interface RepeatCheckCallback extends BaseView {
    void showUserInfo(UserInfoBeans userInfo, boolean isShowPop);
    void showRepeats(List<RepeatBean> DataList);

    void onRepeatCheckDone();
    void onCodeSent(RegisterResultBean bean);
}
