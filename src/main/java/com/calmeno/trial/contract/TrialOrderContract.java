/*
 * Declares the MVP pieces for a trial order screen: a destroyable model that fetches an order's
 * details and submits a collect request, a view that receives the details and a collected signal,
 * and a separate error listener.
 */
package com.calmeno.trial.contract;

import android.content.Context;

import com.calmeno.base.base.mvp.BaseView;
import com.calmeno.base.base.mvp.Destroyable;
import com.calmeno.base.net.callback.ResponseCallback;
import com.calmeno.common.entity.TrialOrderResultBean;

/**
 * 试用订单
 */

public interface TrialOrderContract {

    interface ErrorListener {
        void showError(String msg);

        void showMessage(String msg);
    }

    interface TrialOrderModel extends Destroyable {

        void requestOrderInfo(Context activity, String id, ResponseCallback<TrialOrderResultBean> callback);

        void collectOrder(Context activity, String id, ResponseCallback<Boolean> callback);
    }

    interface TrialOrderView extends BaseView {
        void showOrderInfo(TrialOrderResultBean data);
        void onOrderCollected();
    }
}
