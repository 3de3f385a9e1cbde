/*
 * Runs the buy request for a view. The presenter gets the observable from its model, does the
 * network work on the IO scheduler and delivers the outcome on the Android main thread. Success
 * hands the BuyBean to the view, and failure tells the view after the base observer's own error
 * handling.
 */
package com.zenmerix.mvp.function.doctorPay;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.bean.doctorPay.BuyBean;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PayForOtherPresenter extends BasePresenter implements IPayForOtherPresenter {
    private IPayForOtherView view;
    private IPayForOtherModel model;
    private Context context;

    public PayForOtherPresenter(Context context, IPayForOtherView view) {
        super(context);
        this.context = context;
        this.view = view;
        this.model = new PayForOtherModel();
    }

    @Override
    public void getBuy(String doctor_id, String patient_buy, String docOrderId, String buynum, String source, String spjson) {
        // The observer receives the context and the dialog field from the base presenter.
        // Subscribing starts the request, and this class does not keep the returned subscription.
        model.getBuy(doctor_id, patient_buy,docOrderId,buynum, source, spjson).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BuyBean>(context,dialog) {
            @Override
            public void onHandleError(String errorCode, String errorMessage, BuyBean value) {
                // The base error handling runs before the view is told, so the view reacts after
                // it.
                super.onHandleError(errorCode, errorMessage, value);
                view.handlerError();
            }

            @Override
            public void onHandleSuccess(BuyBean value) {
                view.handlerSuccess(value);
            }
        });
    }
}
