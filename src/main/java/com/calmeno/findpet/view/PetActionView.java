/*
 * Callbacks for a presenter to show a count, clear input, or warn.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.mvp.BaseView;

public interface PetActionView extends BaseView {
    void showCount(int count);
    void clearInput();
    void showWarning(String message);
}
