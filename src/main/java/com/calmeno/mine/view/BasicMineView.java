/*
 * Extends BaseView with two argument-free retry callbacks.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;

public interface BasicMineView extends BaseView {
    void showRetry2();

    void showRetry();
}
