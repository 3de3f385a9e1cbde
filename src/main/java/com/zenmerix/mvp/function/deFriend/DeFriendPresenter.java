/*
 * Fetches the de-friended patient list one page at a time until the server total is reached, and
 * mirrors each page into TopicManager. Each successful page updates the view if one is set,
 * records the page's patient ids, and then either requests the next page or calls
 * updateDeFriendTopicFinal. The running count in loadedCount spans the whole chain and is reset
 * whenever page 1 returns. Each subscription is added to the inherited compositeDisposable.
 */
package com.zenmerix.mvp.function.deFriend;

import android.content.Context;

import com.zenmerix.mp.models.Blacklist;
import com.zenmerix.mp.models.DoctorContactsModel;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeFriendPresenter extends BasePresenter {

    public DeFriendModel model;
    public IDeFriendView view;
    /**
     * The page currently being requested; getDeFriendList overwrites it, and the success handler
     * increments it before chaining.
     */
    public int pageIndex = 1;
    public int loadedCount;//已经加载数量

    /**
     * Leaves view null, so pages still update TopicManager but no view callback runs.
     */
    public DeFriendPresenter(Context context) {
        super(context);
        this.model = new DeFriendModel();
    }

    public DeFriendPresenter(Context context, IDeFriendView deFriendView) {
        super(context);
        this.view = deFriendView;
        this.model = new DeFriendModel();
    }

    public void getDeFriendList(int pageIndex,final int pageSize) {
        this.pageIndex = pageIndex;
        // The request runs on the io scheduler and the result arrives on the Android main thread,
        // where the view is touched.
        Disposable subscribe = model.getDeFriendList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Blacklist>(context) {
                    @Override
                    public void onHandleSuccess(Blacklist response) {
                        // Checking the field rather than the parameter means a chain started from
                        // page 1 resets the count once and then accumulates on later pages.
                        if(DeFriendPresenter.this.pageIndex == 1){
                            loadedCount = 0;
                        }
                        loadedCount += response.getDefriends().size();
                        if(view != null)
                            view.successGetDeFriend(response.getDefriends());
                        updateTopicDao(response.getDefriends());
                        // 未加载完全部拉黑列表时继续请求下一页
                        if(loadedCount < response.getDefriendNum()){
                            DeFriendPresenter.this.pageIndex++;
                            getDeFriendList(DeFriendPresenter.this.pageIndex,pageSize);
                        }
                        else{
                            TopicManager.getInstance(DeFriendPresenter.this.context).updateDeFriendTopicFinal();
                        }
                    }

                    @Override
                    public void onHandleError(String errorCode, String message, Blacklist response) {
                        super.onHandleError(errorCode, message, response);
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int errorCode, String message) {
                    }
                });
        compositeDisposable.add(subscribe);
    }

    /**
     * Marks every patient in this page as de-friended: first the page's ids are handed over as a
     * list, then each topic is updated individually.
     */
    public void updateTopicDao(List<DoctorContactsModel.DataBean.PatientsBean> list){
        List<String> patientIds = new ArrayList<>();
        for(DoctorContactsModel.DataBean.PatientsBean item : list){
            patientIds.add(item.getPatientId());
        }
        TopicManager.getInstance(context).setDeFriendIds(patientIds);
        for(DoctorContactsModel.DataBean.PatientsBean item : list){
            TopicManager.getInstance(context).updateDeFriendTopic(item.getPatientId(),true);
        }
    }
}
