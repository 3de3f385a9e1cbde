/*
 * Holds one page of patients; hasNext tells whether another page can be loaded.
 */
package com.zenmerix.mvp.bean.group;

import java.util.List;

/**
 * One page of the doctor's patients (v2/doctor/group/listPatient).
 */
public class ListPatientBean {

    private List<GroupPatientBean> patientList;
    private boolean hasNext;

    public List<GroupPatientBean> getPatientList() {
        return patientList;
    }

    public boolean isHasNext() {
        // A primitive that defaults to false, so a reply without this flag ends paging.
        return hasNext;
    }
}
