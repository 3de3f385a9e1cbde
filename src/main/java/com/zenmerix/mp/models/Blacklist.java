/*
 * Holds a defriend count and a list of patient entries reused from DoctorContactsModel; the count
 * and the list are set separately, and nothing here keeps the count equal to the list size or
 * checks either for null.
 */
package com.zenmerix.mp.models;

import java.util.List;

public class Blacklist {

    private int defriendNum;
    private List<DoctorContactsModel.DataBean.PatientsBean> defriends;

    public int getDefriendNum() {
        return defriendNum;
    }

    public List<DoctorContactsModel.DataBean.PatientsBean> getDefriends() {
        return defriends;
    }

    public void setDefriendNum(int defriendNum) {
        this.defriendNum = defriendNum;
    }

    public void setDefriends(List<DoctorContactsModel.DataBean.PatientsBean> defriends) {
        this.defriends = defriends;
    }

}
