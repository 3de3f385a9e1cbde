package com.zenmerix.mvp.bean.group;

import java.util.List;

/**
 * The members of one patient group (v2/doctor/group/groupDetail).
 */
public class GroupDetailBean {

    private List<GroupPatientBean> patientList;

    public List<GroupPatientBean> getPatientList() {
        return patientList;
    }
}
