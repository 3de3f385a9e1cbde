package com.zenmerix.mvp.function.subAccount;

import com.zenmerix.mvp.bean.subAccount.StudentDetailBean;

/**
 * The student (sub-account) list.
 */
public interface IStudentView {

    void successGetDetail(StudentDetailBean bean);

    /**
     * The adviser login was allowed or stopped.
     */
    void successOperationAdviser();

    void successDeleteStudent();
}
