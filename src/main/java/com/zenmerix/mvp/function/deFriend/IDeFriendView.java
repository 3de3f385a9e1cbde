/*
 * Callbacks for receiving de-friended patients; DeFriendPresenter calls only successGetDeFriend,
 * once per fetched page.
 */
package com.zenmerix.mvp.function.deFriend;

import com.zenmerix.mp.models.DoctorContactsModel;

import java.util.List;

public interface IDeFriendView {
    void successGetDeFriend(List<DoctorContactsModel.DataBean.PatientsBean> list);
    void errorGetDeFriend();

    void finishedGetDeFriend();
}
