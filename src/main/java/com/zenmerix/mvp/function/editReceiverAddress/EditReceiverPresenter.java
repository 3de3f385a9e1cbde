/*
 * Saves an edited receiver address. Every field is read from the view, sent through the model on
 * the IO scheduler, and once the server reports success the view is told on the main thread to set
 * its result.
 */
package com.zenmerix.mvp.function.editReceiverAddress;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EditReceiverPresenter extends BasePresenter implements IEditReceiverPresenter {
    private IEditAddressView view;
    private EditReceiverModel model;
    private Context context;

    public EditReceiverPresenter(Context context, IEditAddressView view) {
        super(context);
        this.view = view;
        this.context = context;
        this.model = new EditReceiverModel();
    }

    @Override
    public void updateAddress() {
        // The getters are read when the call is made, in the model's argument order, so the area
        // id fills the third slot and the receiver area the last. Only success is overridden, so
        // errors get BaseObserver's handling.
        model.updateAddress(view.getPatientId(), view.getReceiverName(), view.getAreaId(), view.getAddressId(), view.getReceiverAddress(), view.getReceiverPhone(), view.getReceiverArea())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context, dialog) {
                    @Override
                    public void onHandleSuccess(Object value) {
                        view.setResult();
                    }
                });
    }
}
