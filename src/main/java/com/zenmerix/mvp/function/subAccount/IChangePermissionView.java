package com.zenmerix.mvp.function.subAccount;

public interface IChangePermissionView {

    /**
     * The student's permission level was changed.
     */
    void successChangePermisssions();
}
