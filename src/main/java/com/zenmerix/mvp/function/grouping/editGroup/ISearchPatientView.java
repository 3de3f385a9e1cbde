package com.zenmerix.mvp.function.grouping.editGroup;

import com.zenmerix.mvp.bean.group.ListPatientBean;

/**
 * A screen listing (searched) patients to pick from.
 */
public interface ISearchPatientView {

    void successGetPatientList(ListPatientBean listPatientBean);

    void errorGetPatientList();
}
