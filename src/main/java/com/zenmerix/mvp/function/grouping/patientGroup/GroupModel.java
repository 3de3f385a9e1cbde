/*
 * Wraps the group API for deleting a group and for listing a user's groups. Each call subscribes
 * on the io scheduler, observes on the Android main thread and forwards a success to an
 * ApiInterface callback. Failures in both methods go to BaseObserver's own onHandleError rather
 * than to the callback.
 */
package com.zenmerix.mvp.function.grouping.patientGroup;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.api.IGroupApi;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupModel extends BaseModel {

    public final IGroupApi groupApi;

    public GroupModel(Context context) {
        super(context);
        this.groupApi = getApi(IGroupApi.class);
    }

    /**
     * 删除分组
     */
    public void delGroup(String gid, ApiInterface<String> callback){
        groupApi.delGroup(gid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleSuccess(Object o) {
                        callback.success(gid);
                    }
                });

    }

    /**
     * 获取分组列表
     */
    public void getGroupList(String userId, ApiInterface<List<GroupBean>> callback){
        groupApi.getGroupList(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<GroupBean>>(context) {
                    @Override
                    public void onHandleSuccess(List<GroupBean> groupBeanList) {
                        callback.success(groupBeanList);
                    }

                    @Override
                    public void onHandleError(String code, String msg, List<GroupBean> data) {
                        // Delegates to BaseObserver's default handling, so the callback's error()
                        // is not called from here.
                        super.onHandleError(code, msg, data);
                    }
                });
    }

}
