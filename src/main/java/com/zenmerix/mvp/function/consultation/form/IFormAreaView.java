package com.zenmerix.mvp.function.consultation.form;

import java.util.List;

/**
 * Choosing the consultation area (province list) and the inquiry sheet.
 */
public interface IFormAreaView {

    void successGetArea(List<String> provinces);

    /**
     * changed tells whether the inquiry sheet has to be filled in again.
     */
    void successChangeInquiry(Boolean changed);
}
