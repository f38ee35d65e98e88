/*
 * View callbacks that receive two separate Boolean flags from a presenter.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;

public interface FlagView extends BaseView {
    void onFlagOne(Boolean flag);
    void onFlagTwo(Boolean flag);
}
