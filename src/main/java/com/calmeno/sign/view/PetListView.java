/*
 * View callback that receives the phone number once the pet-list request succeeds.
 */
package com.calmeno.sign.view;

import com.calmeno.base.base.mvp.BaseView;

public interface PetListView extends BaseView {
    void onSuccess(String phone);
}
