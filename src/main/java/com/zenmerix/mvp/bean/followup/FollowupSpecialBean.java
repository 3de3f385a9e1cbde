package com.zenmerix.mvp.bean.followup;

import java.io.Serializable;

/**
 * Follow-up setting of a doctor with the follow-up manager. T is the treat-plan shape of the
 * prescribing mode: TreatPlanSpecialBean for "online", TreatPlanSpecialPhotoBean for "photo".
 */
public class FollowupSpecialBean<T> implements Serializable {

    private boolean followupTreatSwitch;
    private T treatPlan;

    public boolean isFollowupTreatSwitch() {
        return followupTreatSwitch;
    }

    public T getTreatPlan() {
        return treatPlan;
    }
}
