package com.zenmerix.mvp.function.grouping.editGroup;

public interface IFinishEditGroupView {

    /**
     * The group's name and members were saved.
     */
    void successFinishEditGroup();
}
