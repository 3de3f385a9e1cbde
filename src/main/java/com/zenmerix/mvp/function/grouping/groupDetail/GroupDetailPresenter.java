/*
 * Passes a group id to GroupDetailModel and relays its answer to IGroupDetailView: the detail bean
 * on success, or a bare error signal that carries no code or message. The view is called from the
 * ApiInterface callback, so it must still be able to take the result whenever the reply arrives.
 */
package com.zenmerix.mvp.function.grouping.groupDetail;

import android.content.Context;

import com.zenmerix.mvp.bean.group.GroupDetailBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

/**
 * One patient group with its members.
 */
public class GroupDetailPresenter extends BasePresenter {
    public GroupDetailModel model;
    public IGroupDetailView view;

    public GroupDetailPresenter(Context context, IGroupDetailView view) {
        super(context);
        this.view = view;
        this.model = new GroupDetailModel(context);
    }

    /**
     * Each call starts its own request. Nothing here cancels a request or orders the replies, so
     * two quick calls can reach the view in either order.
     */
    public void getGroupDetail(String groupId) {
        model.getGroupDetail(groupId, new ApiInterface<GroupDetailBean>() {
            @Override
            public void success(GroupDetailBean groupDetailBean) {
                view.successGetDetail(groupDetailBean);
            }

            @Override
            public void error() {
                view.errorGetDetail();
            }
        });
    }
}
