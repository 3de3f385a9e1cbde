package com.zenmerix.mvp.function.prescribe.changePharmacyType;

import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A prescription (or template) form switching its pharmacy or dosage form.
 */
public interface IChangePharmacyTypePrescView {

    /**
     * The prescription now uses newPrescType; params are the switch parameters that were sent.
     */
    <A extends ConsultInfo> void successChangePharmacy(PrescribeDetailBean<A> bean, String newPrescType, Map<String, Object> params);

    /**
     * Template form: the template now uses newPrescType.
     */
    <T extends ConsultInfo> void successChangePharmacyTpl(T info, String newPrescType, Map<String, Object> params);

    /**
     * The switch was refused; msgCmp is the reply's data, value the parameters that were sent.
     */
    void errorChangePharmacy(String errCode, String msg, JsonObject msgCmp, HashMap<String, Object> value);

    /**
     * The pharmacy the server selected for the type, before anything is switched.
     */
    void srChangePharmacyTplBefore(PharmacyAndTypeBean.PrescTypesBean type, PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean bean);

    /**
     * Switch to pharmacyId for prescType.
     */
    void srPharmacySwitch(String prescType, String pharmacyId);

    void updateSelectedArea(String area);
}
