package com.zenmerix.mvp.function.prescribe.v2p7;

import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.bean.prescribe.SpecialUseMap;

/**
 * The prescription editor: results of the dose, fee, template and send requests.
 */
public interface IPrescribeV2p7View {

    /**
     * detailBean is null when the reply has no follow-up detail; switchOn tells whether the
     * follow-up fee applies.
     */
    void successPostTotalNum(ConsultInfo.FollowupTreatDetailBean detailBean, String totalNum, String prescFee, boolean switchOn);

    void errorPostTotalNum();

    /**
     * Either a fee update (detailBean null) or a new follow-up detail (prescFee "").
     */
    void successPostNumParam(ConsultInfo.FollowupTreatDetailBean detailBean, String prescFee, boolean switchOn);

    void errorPostNumParam();

    void successChangeSpecialUse(SpecialUseMap map);

    void successGetConsultFee(DiagnosisFeeBean bean);

    void successSaveConsultFee();

    void successCheckTemplate();

    void errorCheckTemplate(String errCode, String msg, Object object);

    void successSaveTpl();

    void errorSaveTpl(String errCode, String msg, Object object);

    void successClearHerb(Object data);

    void successOralAndExternalChange(Object data);

    /**
     * diagnosisId is the id of the sent prescription.
     */
    void successSend(String diagnosisId);

    void errorSend(String errCode, String msg, Object object);
}
