/*
 * Fetches one group's detail through the group API, running the request on RxJava's io scheduler
 * and handing the result to an ApiInterface callback on the Android main thread.
 */
package com.zenmerix.mvp.function.grouping.groupDetail;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.api.IGroupApi;
import com.zenmerix.mvp.bean.group.GroupDetailBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailModel extends BaseModel {

    public final IGroupApi groupApi;

    public GroupDetailModel(Context context) {
        super(context);
        // The API service is obtained from BaseModel once, at construction, and reused for every
        // request.
        this.groupApi = getApi(IGroupApi.class);
    }

    /**
     * 获取分组详情
     */
    public void getGroupDetail(String gid, ApiInterface<GroupDetailBean> callback){
        // subscribeOn keeps the network call off the UI thread, and observeOn makes the callback
        // run on the main thread, so callers may update views directly.
        groupApi.groupDetail(gid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GroupDetailBean>(context) {
                    @Override
                    public void onHandleError(String code, String msg, GroupDetailBean data) {
                        // The error code, message and payload are dropped; the callback only
                        // learns that the request failed.
                        callback.error();
                    }

                    @Override
                    public void onHandleSuccess(GroupDetailBean groupDetailBean) {
                        callback.success(groupDetailBean);
                    }
                });
    }
}
