package com.zenmerix.mvp.function.followup;

import com.zenmerix.mvp.bean.followup.FollowupBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;

/**
 * Follow-up settings of a patient and the follow-up prescription fee.
 */
public interface IFollowupView {

    void successFollowup(Object result);

    void successFollowupSave(Object result);

    void successFollowUpSetting(FollowupBean followupBean);

    void successSaveSetting();

    void successGetFee(DiagnosisFeeBean fee);

    void successSaveFee(Object fee);

    /**
     * The server refused because of the doctor's status; message says why.
     */
    void doctorStatusChange(String message);
}
