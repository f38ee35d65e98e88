/*
 * Connects the trial order view to TrialOrderModelImpl by implementing the contract's
 * ErrorListener. Each of its two callbacks forwards a string with the view's context to the model
 * and sends the asynchronous result back to the view. Both return early when no view is attached,
 * and both check attachment again inside the ResponseCallback, because the model replies later.
 */
package com.calmeno.trial.presenter;

import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.net.callback.ResponseCallback;
import com.calmeno.common.entity.TrialOrderResultBean;
import com.calmeno.trial.contract.TrialOrderContract;
import com.calmeno.trial.model.TrialOrderModelImpl;

public class TrialOrderPresenter extends BasePresenter<TrialOrderContract.TrialOrderView> implements TrialOrderContract.ErrorListener {

    /**
     * Created once in the constructor and reused for every request this presenter makes.
     */
    TrialOrderModelImpl model2;
    public TrialOrderPresenter( TrialOrderContract.TrialOrderView view) {
        super(view);
        model2 = new TrialOrderModelImpl();
    }


    /**
     * The id goes to requestOrderInfo; a result is passed to showOrderInfo and an error becomes a
     * toast.
     */
    @Override
    public void showError(String id) {
        if (!isViewAttached())
            return;
        model2.requestOrderInfo(getContext(),id, new ResponseCallback<TrialOrderResultBean>() {
            @Override
            public void onSuccess(TrialOrderResultBean model) {
                // This callback checks that the view is still attached before using it.
                if (isViewAttached()) view.showOrderInfo(model);
            }
            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) view.showToast(msg);
            }
        });
    }
    @Override
    public void showMessage(String sucess) {
        if (!isViewAttached())
            return;
        // Sends the given string to collectOrder; onOrderCollected runs only when the result is true.
        model2.collectOrder(getContext(),sucess, new ResponseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean sucess) {
                if (sucess && isViewAttached()) {
                    view.onOrderCollected();
                }
            }
            // A failed collect only shows a toast; onOrderCollected is not called.
            @Override
            public void onError(int code, String msg) {
                if (isViewAttached()) view.showToast(msg);
            }
        });
    }
}
