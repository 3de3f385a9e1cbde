package com.zenmerix.mvp.function.grouping.editGroup;

import android.content.Context;

import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mvp.api.IGroupApi;
import com.zenmerix.mvp.bean.group.ListPatientBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Wraps the group API for creating, updating and finishing groups and for searching patients. Each
 * method subscribes on the IO scheduler, observes on the main thread and reports to the caller's
 * ApiInterface. Only the patient search keeps its subscription, in the disposable field, so that
 * each new search can cancel the one still running. The other calls do not keep theirs.
 */
public class EditGroupModel extends BaseModel {
    private final IGroupApi groupApi;
    /**
     * Holds the latest patient-search subscription. It is null until the first search and is
     * replaced by every later one.
     */
    private Disposable disposable;

    public EditGroupModel(Context context) {
        super(context);
        groupApi = getApi(IGroupApi.class);
    }


    /**
     * The callback hears only about success. An error goes through BaseObserver's handling and no
     * error call reaches the caller.
     */
    public void finishEditGroup(Map<String, String> map, final ApiInterface<Object> callback) {
        groupApi.finishEditGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(context) {
            @Override
            public void onHandleSuccess(Object value) {
                callback.success(value);
            }

            // This override only defers to the base class, so callback.error() is not called for
            // this request.
            @Override
            public void onHandleError(String errorCode, String errorMessage, Object value) {
                super.onHandleError(errorCode, errorMessage, value);
            }
        });
    }

    /**
     * Searches patients. A server error result and a thrown stream error both end in
     * callback.error(), so the caller sees a single failure path.
     */
    public void listPatient(Map<String, String> map, final ApiInterface<ListPatientBean> callback) {
        // cancel a still running search before starting a new one
        try {
            // Disposing the earlier search stops its result from reaching the callback, so an
            // older response cannot arrive after a newer search has started.
            if (disposable != null && !disposable.isDisposed())
                disposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // subscribe with a consumer and an error consumer returns the Disposable that is stored
        // here for the next search to cancel.
        disposable = groupApi.listPatient(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<ListPatientBean>(context) {
                    @Override
                    public void onHandleSuccess(ListPatientBean value) {
                        callback.success(value);
                    }

                    @Override
                    public void onHandleError(String errorCode, String errorMessage, ListPatientBean value) {
                        callback.error();
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.error();
                    }
                });
    }

    /**
     * Only success reaches the callback. Errors are left to BaseObserver's handling.
     */
    public void newGroup(Map<String, String> map, final ApiInterface<Object> callback) {
        groupApi.newGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(context) {
            @Override
            public void onHandleSuccess(Object value) {
                callback.success(value);
            }
        });
    }

    /**
     * Unlike newGroup, a server error here reaches the caller through callback.error().
     */
    public void updateGroup(Map<String, String> map, final ApiInterface<Object> callback) {
        groupApi.updateGroup(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    @Override
                    public void onHandleSuccess(Object value) {
                        callback.success(value);
                    }

                    @Override
                    public void onHandleError(String errorCode, String errorMessage, Object value) {
                        callback.error();
                    }

                });
    }
}
