/*
 * Supplies paged JDBean lists from MultiOrganBean responses to BaseDataSource through getRequest,
 * dealData and setHasNextPage. It also issues one-off getJDList and interest calls through
 * requestApi, each with its own Builder settings.
 */
package com.zenmerix.mvvm.multipoint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.api.IMultiPointApi;
import com.zenmerix.mvvm.base.StateBean;
import com.zenmerix.mvvm.bean.multiPoint.JDBean;
import com.zenmerix.mvvm.bean.multiPoint.MultiOrganBean;
import com.zenmerix.mvvm.paging.BasePagingRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class JDRepository extends BasePagingRepository<MultiOrganBean, JDBean> {

    public final IMultiPointApi api;

    public JDRepository(Context context) {
        super(context);
        this.api = createApi(IMultiPointApi.class);
    }

    @Override
    public List<JDBean> dealData(MultiOrganBean data) {
        return data.recruitList;
    }

    @Override
    public void setHasNextPage(MultiOrganBean data) {
        if (data != null) {
            // A null payload leaves hasNextPage unchanged, so the previous page's flag still
            // decides whether loadAfter fetches another page.
            hasNextPage = data.hasNextPage;
        }
    }

    public void getJDList(Map<String, Object> params,MutableLiveData<StateBean> liveData){
        Builder builder = new Builder();
        // With both flags off there is no dialog, and every failure except the login codes reaches
        // the LiveData as ErrorState instead of a toast.
        builder.setShowErrorMsg(false).setShowLoading(false);
        requestApi(api.getJDList(params),builder,liveData);
    }

    public void interest(Map<String, Object> params,MutableLiveData<StateBean> liveData){
        Builder builder = new Builder();
        // Loading keeps its default of on; among non-login failures only "1073" is posted as
        // ErrorState, and all others are toasted.
        builder.setShowErrorMsg(true).setSpecialErrorCodes("1073");
        requestApi(api.interest(params),builder,liveData);
    }

    @Override
    public Observable<BaseEntity<MultiOrganBean>> getRequest(Map<String, Object> params) {
        // Uses the same endpoint as getJDList, but paged loads go through BaseDataSource's own
        // state handling instead of requestApi.
        return api.getJDList(params);
    }
}
