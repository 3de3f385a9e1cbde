package com.zenmerix.mvp.function.prescribe;

import com.google.gson.JsonObject;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;

import java.util.HashMap;

/**
 * A prescription form (one per dosage form): how it builds its parts and shows server updates.
 * The paramsSpecial hooks add the form's own request parameters; by default there are none.
 */
public interface IBaseTemplateView {

    void addHerbView();

    void addTakeView();

    void addCostView();

    /**
     * Looks up the dose views of the form's take layout.
     */
    void findTakeView();

    /**
     * Shows the current prescription in the form.
     */
    void fillUI();

    void fillPharmacy();

    /**
     * Shows or hides the optional parts of the form.
     */
    void showOptionalView();

    /**
     * True when the form is complete enough to send.
     */
    boolean checkData();

    void updateHerbPrice(String price);

    void updateHerbCost(String herbPrice);

    void updateHerbUnit(String herbUnit);

    void updatePrescFee(ConsultInfo.FollowupTreatDetailBean detailBean, String prescFee, boolean switchOn);

    /**
     * The herbs were cleared; result carries the new herbPrice.
     */
    void clearHerbSpecial(JsonObject result);

    default HashMap<String, Object> paramsSpecialPrescribe() {
        return new HashMap<>();
    }

    default HashMap<String, Object> paramsSpecialChangePharmacy() {
        return new HashMap<>();
    }

    default HashMap<String, Object> paramsSpecialSaveTpl() {
        return new HashMap<>();
    }
}
