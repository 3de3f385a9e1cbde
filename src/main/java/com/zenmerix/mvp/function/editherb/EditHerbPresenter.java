/*
 * Asks the prescription pharmacy model for pharmacies and passes the popup message from the
 * returned map to the edit-herb view. The view is called only when the request succeeds.
 */
package com.zenmerix.mvp.function.editherb;

import android.content.Context;

import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;

import app.prescription.pharmacy.PrescriptionPharmacyModel;

import java.util.LinkedHashMap;
import java.util.List;

public class EditHerbPresenter extends BasePresenter {
    private EditHerbView view;
    private PrescriptionPharmacyModel model;

    public EditHerbPresenter(Context context, EditHerbView view) {
        super(context);
        this.view = view;
        model = new PrescriptionPharmacyModel(context);
    }

    /**
     * All five arguments go to the model unchanged. This presenter adds no checks and passes
     * nothing back to the view on error.
     */
    public void obtainCompletePharmacies(List<String> serial,String overMsg,String patientId,boolean checkError,String checkMsg){
        model.obtainPharmacies(serial, overMsg, patientId, checkError, checkMsg, new ApiErrorCodeInterface<LinkedHashMap<String, String>>() {
            @Override
            public void error(LinkedHashMap<String, String> linkedHashMap, String errorCode, String errorMessage) {

            }

            @Override
            public void success(LinkedHashMap<String, String> stringStringLinkedHashMap) {
                // Only the popupMsg key is read. If the map lacks that key, get returns null and
                // the view receives null.
                view.successObtainPharmacies(stringStringLinkedHashMap.get("popupMsg"));
            }
        });
    }

}
