package com.zenmerix.mvp.interfaces;

import com.zenmerix.mvp.bean.subAccount.StudentBean;

/**
 * Buttons of a row in the student account list.
 */
public interface StudentOptionInterface {

    void deleteStudentAccount(StudentBean bean);

    void settingAccount(StudentBean student);
}
