/*
 * Receives the doctor's partner information, or a bare error with no code or message.
 */
package com.zenmerix.mvp.function.partner;

import com.zenmerix.mvp.bean.partner.PartnerInfo;

/**
 * The doctor's partner information.
 */
public interface getPartnerView {

    void successGetPartner(PartnerInfo data);

    void errorGetPartner();
}
