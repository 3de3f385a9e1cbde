package com.zenmerix.mvp.function.prescribe.changePharmacyType;

import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The herb editor switching its pharmacy.
 */
public interface IChangePharmacyTypeEditView {

    /**
     * jsonObject is the reply's data (the herbs in the new pharmacy); pharmacyBean the new
     * pharmacy.
     */
    void successChangePharmacy(JSONObject jsonObject, PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacyBean);

    /**
     * The switch was refused; params are the parameters that were sent, jsonObject the reply's
     * data.
     */
    void errorChangePharmacy(HashMap<String, Object> params, String code, String message, JsonObject jsonObject);

    /**
     * The pharmacy the server selected for the type, before anything is switched.
     */
    void srChangePharmacyTplBefore(PharmacyAndTypeBean.PrescTypesBean prescTypesBean, PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean pharmacyInfosBean);

    /**
     * Switch to pharmacyId for prescType.
     */
    void srPharmacySwitch(String prescType, String pharmacyId);

    void updateSelectedArea(String selectedArea);
}
