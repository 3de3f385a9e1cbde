package com.zenmerix.mvp.function.grouping.patientGroup;

import com.zenmerix.mvp.bean.group.GroupBean;

import java.util.List;

/**
 * The doctor's patient groups.
 */
public interface IGroupView {

    void successGetGroupList(List<GroupBean> groupList);

    void errorGetGroupList();

    /**
     * groupId is the id of the deleted group.
     */
    void successDelGroup(String groupId);
}
