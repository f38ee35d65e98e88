/*
 * Extends BaseView with two callbacks, one showing a success dialog and one dismissing it.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;

public interface ActionView extends BaseView {
    void showSuccessDialog();

    void dismissDialog();

}
