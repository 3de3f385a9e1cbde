/*
 * Receives the new student account returned by an add-student request.
 */
package com.zenmerix.mvp.function.subAccount;

import com.zenmerix.mvp.bean.subAccount.StudentBean;

public interface IStudentAddView {

    void successAddStudent(StudentBean studentBean);
}
