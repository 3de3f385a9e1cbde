/*
 * Plain mutable bean of consult service settings tied to a doctorId: an on/off flag with its own
 * display text, a list of price strings, a follow-up price string with an int companion, and free
 * text fields. It has no logic; getters return stored references, so consultPriceList is null
 * until set and is shared with whoever set it.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class ConsultService {
    private String chargeAdvice;
    /**
     * isConsultOnStatus is the boolean getter; consultOnStatusText is stored separately and not
     * derived from it, so the two can disagree if only one is set.
     */
    private boolean consultOnStatus;
    private String consultOnStatusText;
    /**
     * Prices are kept as strings, so sorting or comparing them needs parsing by the caller.
     */
    private List<String> consultPriceList;
    private String doctorId;
    private String followUpConsultPrice;
    private int followUpConsultPriceTime;
    private String text;
    private String title;

    public String getChargeAdvice() {
        return chargeAdvice;
    }

    public String getConsultOnStatusText() {
        return consultOnStatusText;
    }

    public List<String> getConsultPriceList() {
        return consultPriceList;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getFollowUpConsultPrice() {
        return followUpConsultPrice;
    }

    public int getFollowUpConsultPriceTime() {
        return followUpConsultPriceTime;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isConsultOnStatus() {
        return consultOnStatus;
    }

    public void setChargeAdvice(String chargeAdvice) {
        this.chargeAdvice = chargeAdvice;
    }

    public void setConsultOnStatus(boolean consultOnStatus) {
        this.consultOnStatus = consultOnStatus;
    }

    public void setConsultOnStatusText(String consultOnStatusText) {
        this.consultOnStatusText = consultOnStatusText;
    }

    public void setConsultPriceList(List<String> consultPriceList) {
        this.consultPriceList = consultPriceList;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setFollowUpConsultPrice(String followUpConsultPrice) {
        this.followUpConsultPrice = followUpConsultPrice;
    }

    public void setFollowUpConsultPriceTime(int followUpConsultPriceTime) {
        this.followUpConsultPriceTime = followUpConsultPriceTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
