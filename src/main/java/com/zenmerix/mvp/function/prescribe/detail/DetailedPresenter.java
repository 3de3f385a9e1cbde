/*
 * Loads one detail record for a view. getDetailed gets the request from DetailedModel, runs it on
 * the io scheduler and delivers the result on the Android main thread through a BaseObserver that
 * shares the presenter's dialog. On success the DetailedBean goes to successGetDetail. A server
 * error and a request failure both run the BaseObserver defaults first and then call
 * errorGetDetail, so the view has a single error callback.
 */
package com.zenmerix.mvp.function.prescribe.detail;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.bean.prescribe.DetailedBean;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DetailedPresenter extends BasePresenter{

    private IDetailedView detailedView;
    private DetailedModel detailedModel;
    private Context appContext;

    public DetailedPresenter(Context context, IDetailedView detailedView) {
        super(context);
        this.appContext = context;
        this.detailedModel = new DetailedModel();
        this.detailedView = detailedView;
    }

    public void getDetailed(String id) {
        detailedModel.getDetailed(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DetailedBean>(appContext, dialog) {
                    @Override
                    public void onHandleSuccess(DetailedBean opts) {
                        detailedView.successGetDetail(opts);
                    }

                    @Override
                    public void onHandleError(String code, String message, DetailedBean data) {
                        // Calling super first keeps the shared BaseObserver handling ahead of the
                        // view's reaction.
                        super.onHandleError(code, message, data);
                        detailedView.errorGetDetail();
                    }

                    @Override
                    public void onHandleFail() {
                        super.onHandleFail();
                        detailedView.errorGetDetail();
                    }
                });
    }

}
