package com.zenmerix.mvp.function.grouping.editGroup;

/**
 * Saving which groups a patient belongs to.
 */
public interface IUpdatePatientGroupView {

    void successUpdate();

    void errorUpdate();
}
