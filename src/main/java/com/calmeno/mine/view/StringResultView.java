/*
 * Extends BaseView with one success callback that receives a string named page.
 */
package com.calmeno.mine.view;

import com.calmeno.base.base.mvp.BaseView;

public interface StringResultView extends BaseView {
    void onSuccess(String page);
}
