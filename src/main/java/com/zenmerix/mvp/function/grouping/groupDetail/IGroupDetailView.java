/*
 * Receives the outcome of GroupDetailPresenter.getGroupDetail: the group bean or an error.
 */
package com.zenmerix.mvp.function.grouping.groupDetail;

import com.zenmerix.mvp.bean.group.GroupDetailBean;

public interface IGroupDetailView {

    void successGetDetail(GroupDetailBean bean);

    void errorGetDetail();
}
