/*
 * Holds the texts of the follow-up manager's plan and is Serializable because FollowupSpecialBean,
 * itself Serializable, holds it as treatPlan. TreatPlanSpecialPhotoBean extends it, so that
 * subclass inherits these fields and the same serializability.
 */
package com.zenmerix.mvp.bean.followup;

import java.io.Serializable;

/**
 * Texts of the follow-up manager's plan: the prescription fee block and the service block.
 * prescFee is the amount without currency sign.
 */
public class TreatPlanSpecialBean implements Serializable {

    /**
     * The class has no setters and these fields are private, so they can only be filled by
     * reflection or serialization, never by ordinary calls or by subclasses.
     */
    private String prescFeeTitle;
    private String prescFeeContentPart1;
    private String prescFeeContentPart2;
    private String prescFee;
    private String prescFeeTip;
    private String serviceTitle;
    private String serviceTip;
    private String serviceContent;

    public String getPrescFeeTitle() {
        return prescFeeTitle;
    }

    public String getPrescFeeContentPart1() {
        return prescFeeContentPart1;
    }

    public String getPrescFeeContentPart2() {
        return prescFeeContentPart2;
    }

    public String getPrescFee() {
        return prescFee;
    }

    public String getPrescFeeTip() {
        return prescFeeTip;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServiceTip() {
        return serviceTip;
    }

    public String getServiceContent() {
        return serviceContent;
    }
}
