/*
 * Connects the patient-group screen to GroupModel. The constructor builds the model from a
 * Context, and each method passes the view's request to the model and relays the callback result
 * to IGroupView.
 */
package com.zenmerix.mvp.function.grouping.patientGroup;

import android.content.Context;

import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.List;

public class GroupPresenter {

    public GroupModel model;
    public IGroupView view;

    public GroupPresenter(Context context,IGroupView view){
        this.view = view;
        // Each presenter creates and owns its own GroupModel.
        this.model = new GroupModel(context);
    }


    public void delGroup(String gid){
        model.delGroup(gid,new ApiInterface<String>() {
            @Override
            public void success(String gid) {
                // The gid echoed back by the model tells the view which group to remove.
                view.successDelGroup(gid);
            }

            @Override
            public void error() {

            }
        });
    }

    public void getGroupList(String userId){
        model.getGroupList(userId, new ApiInterface<List<GroupBean>>() {
            @Override
            public void success(List<GroupBean> groupBeanList) {
                view.successGetGroupList(groupBeanList);
            }

            @Override
            public void error() {
                view.errorGetGroupList();
            }
        });

    }
}
