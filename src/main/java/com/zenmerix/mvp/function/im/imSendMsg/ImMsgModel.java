/*
 * Wraps the IM message endpoints. Snapshot lookup and chat sending return Observables built from a
 * fresh ImApi service, and the caller schedules and subscribes to them. Revoking is subscribed
 * here, on the io scheduler and observed on the main thread, and its result is reported through a
 * callback.
 */
package com.zenmerix.mvp.function.im.imSendMsg;

import android.content.Context;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mvp.api.ImApi;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ImMsgModel extends BaseModel {

    public final ImApi api;

    public ImMsgModel(Context context) {
        super(context);
        api = getApi(ImApi.class);
    }

    public Observable<BaseEntity<Object>> fetchSnapshot(String snapshotId, String patientId) {
        return RetrofitManager.getInstance().createService(ImApi.class).getSnapshot(snapshotId, patientId);
    }

    /**
     * Only success reaches callBack, because the error override just defers to BaseObserver, which
     * is never given callBack.
     */
    public void revokeMsg(Map<String, String> map, ApiInterface<Object> callBack) {
        api.revokeMsg(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context){
                    @Override
                    public void onHandleError(String code, String msg, Object data) {
                        super.onHandleError(code, msg, data);
                    }

                    @Override
                    public void onHandleSuccess(Object revokeMsgBean) {
                        callBack.success(revokeMsgBean);
                    }
                });
    }

    /**
     * The argument is the JSON string assembled in ImMsgPresenter.sendMsg.
     */
    public Observable<BaseEntity<Object>> sendChatMsg(String msg) {
        return RetrofitManager.getInstance().createService(ImApi.class).sendChatMsg(msg);
    }
}
