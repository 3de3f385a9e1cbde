package com.zenmerix.mvp.function.grouping.editGroup;

public interface INewGroupView {

    /**
     * groupId is the id of the created group.
     */
    void successNewGroup(String groupId);

    void errorNewGroup();
}
