package com.zenmerix.mvp.bean.followup;

/**
 * Plan of the photo prescribing mode: the doctor either leaves the fee to be confirmed with the
 * patient (treatDetailOptional 0) or enters a fee up to prescFeeLimit.
 */
public class TreatPlanSpecialPhotoBean extends TreatPlanSpecialBean {

    private String prescFeeLimit;
    private int treatDetailOptional;

    public String getPrescFeeLimit() {
        return prescFeeLimit;
    }

    public int getTreatDetailOptional() {
        return treatDetailOptional;
    }
}
