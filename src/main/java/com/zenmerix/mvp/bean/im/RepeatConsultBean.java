package com.zenmerix.mvp.bean.im;

import java.util.List;

/**
 * The paid follow-up page (v2/doctor/chat/paidFollowUpPage): its title, the reminder line and the
 * patients waiting for a follow-up.
 */
public class RepeatConsultBean {

    private String pageTitle;
    private String remindTip;
    private List<PatientItem> patientItems;

    public String getPageTitle() {
        return pageTitle;
    }

    public String getRemindTip() {
        return remindTip;
    }

    public List<PatientItem> getPatientItems() {
        return patientItems;
    }
}
