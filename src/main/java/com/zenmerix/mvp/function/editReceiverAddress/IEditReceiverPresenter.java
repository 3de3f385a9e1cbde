package com.zenmerix.mvp.function.editReceiverAddress;

public interface IEditReceiverPresenter {

    /**
     * Saves the address the view holds.
     */
    void updateAddress();
}
