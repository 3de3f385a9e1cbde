/*
 * Wraps Retrofit service calls for model classes. Each request runs on the io scheduler, is
 * observed on the main thread, and is routed to an ApiInterface callback as success, error or
 * fail. Subscriptions go into compositeDisposable so destroy() can cancel them together. When a
 * tag is given, the time from the recorded click to the request start, and to the end of the
 * success callback, is measured and passed to dataReport. The six-argument requestApi and the
 * five-argument requestApiConsumer hold the logic, and the shorter overloads fill in defaults.
 */
package com.zenmerix.mvp.function.base;

import android.content.Context;
import android.text.TextUtils;

import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mvp.api.IMonitorApi;
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface;
import com.zenmerix.mvp.interfaces.ApiInterface;
import com.zenmerix.mvp.single.ReportDataSingle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import utils.ToastUtil;

public class BaseModel {

    /**
     * Holds every subscription started by requestApi and requestApiConsumer; only the Context
     * constructor creates it, so with the no-argument constructor it stays null.
     */
    public CompositeDisposable compositeDisposable;

    public Context context;

    public IMonitorApi monitorApi;

    public BaseModel() {
    }

    /**
     * A null context is kept as null, which later makes requestApi skip every callback to the
     * caller.
     */
    public BaseModel(Context context) {
        if (context != null) {
            this.context = context;
        }
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        monitorApi = getApi(IMonitorApi.class);
    }

    /**
     * Goes through the application context rather than the caller's context, and does nothing when
     * context is null.
     */
    public final void showToast(String message) {
        if (context != null) {
            ToastUtil.showCenter(context.getApplicationContext(), message);
        }
    }

    /**
     * clear() disposes every tracked subscription but, unlike dispose(), leaves the container
     * usable, so the model can still issue new requests afterwards.
     */
    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * Returns a service interface built by the shared RetrofitManager instance.
     */
    public <T> T getApi(Class<T> clazz) {
        return RetrofitManager.getInstance().createService(clazz);
    }

    /**
     * Same as getApi, but uses RetrofitManager's separate createPrescribeService factory.
     */
    public <T> T getPrescribeApi(Class<T> clazz) {
        return RetrofitManager.getInstance().createPrescribeService(clazz);
    }

    /**
     * All flags default to true (bottom error handling, error toast, progress dialog); the tag
     * turns on timing.
     */
    public <T> void requestApi(Observable<BaseEntity<T>> observable, String tag, final ApiInterface<T> apiInterface) {
        requestApi(observable, apiInterface, true, true, true, tag);
    }

    /**
     * All flags default to true and no tag is given, so no timing is reported.
     */
    public <T> void requestApi(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface) {
        requestApi(observable, apiInterface, true, true, true, null);
    }

    /**
     * Only the progress dialog can be switched off here; the error handling flags stay true.
     */
    public <T> void requestApi(Observable<BaseEntity<T>> observable, boolean showDialog, final ApiInterface<T> apiInterface) {
        requestApi(observable, apiInterface, true, true, showDialog, null);
    }

    /**
     * The dialog is shown and no timing is reported; only the two error flags are chosen by the
     * caller.
     */
    public <T> void requestApi(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface, boolean return_bottom_error, boolean showErrorToast) {
        requestApi(observable, apiInterface, return_bottom_error, showErrorToast, true, null);
    }

    /**
     * showDialog is handed to BaseObserver. If showErrorToast is false, no error message is shown
     * at all. Otherwise return_bottom_error picks between BaseObserver's own error handling and a
     * plain toast from here.
     */
    public <T> void requestApi(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface, boolean return_bottom_error, boolean showErrorToast, boolean showDialog, final String tag) {
        long start_time = 0;
        // The clock is read only for a tagged request; otherwise start stays 0, which is harmless
        // because dataReport is reached only for a non-empty tag.
        if (!TextUtils.isEmpty(tag)) {
            start_time = System.currentTimeMillis();
        }
        // Anonymous classes can capture only effectively final locals, and start_time is
        // reassigned above, hence the copy.
        final long final_start_time = start_time;
        // Work runs on the io scheduler and results arrive on the main thread. This subscription
        // is added to compositeDisposable when it exists, so destroy() cancels it.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // Guards the case where the no-argument constructor left the container
                        // null.
                        if (compositeDisposable != null) {
                            compositeDisposable.add(d);
                        }
                    }
                })
                .subscribe(new BaseObserver<T>(context, showDialog) {
                    @Override
                    public void onHandleSuccess(T t) {
                        // This is taken before success(t), so the second timing below measures how
                        // long the caller's callback took.
                        long receive_time = System.currentTimeMillis();
                        // A null context means the result is dropped silently, with no callback to
                        // the caller.
                        if (BaseModel.this.context != null && apiInterface != null) {
                            apiInterface.success(t);
                            if (!TextUtils.isEmpty(tag)) {
                                long click_time = ReportDataSingle.getInstance().getClickTime(tag);
                                // Example: click at 1000 ms, request start at 1200, response at
                                // 1500, callback finished at 1530 gives 200, 30 and 530.
                                dataReport(final_start_time - click_time, System.currentTimeMillis() - receive_time, System.currentTimeMillis() - click_time, tag);
                            }
                        }
                    }

                    @Override
                    public void onHandleError(String code, String message, T t) {
                        if (BaseModel.this.context != null && apiInterface != null) {
                            // Callers implementing ApiErrorCodeInterface receive the data, code
                            // and message; any other callers get only the bare error().
                            if (apiInterface instanceof ApiErrorCodeInterface) {
                                ((ApiErrorCodeInterface) apiInterface).error(t, code, message);
                            } else {
                                apiInterface.error();
                            }
                            // The caller's error callback always runs first; the message is
                            // displayed only afterwards.
                            if (showErrorToast) {
                                if (return_bottom_error) {
                                    // Leaves the display of the message to BaseObserver's default
                                    // handling.
                                    super.onHandleError(code, message, t);
                                } else if (!TextUtils.isEmpty(message)) {
                                    // An empty message shows nothing.
                                    BaseModel.this.showToast(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onHandleFail() {
                        // Runs BaseObserver's own failure handling before telling the caller.
                        super.onHandleFail();
                        if (BaseModel.this.context != null && apiInterface != null) {
                            apiInterface.fail();
                        }
                    }

                });
    }

    /**
     * This variant returns the Disposable so one request can be cancelled on its own, and it has
     * no progress dialog option.
     */
    public <T> Disposable requestApiConsumer(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface) {
        return requestApiConsumer(observable, apiInterface, true, true, null);
    }

    public <T> Disposable requestApiConsumer(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface, boolean return_bottom_error, boolean showErrorToast) {
        return requestApiConsumer(observable, apiInterface, return_bottom_error, showErrorToast, null);
    }

    /**
     * Unlike requestApi, the callbacks check only apiInterface, not context. Stream errors reach
     * RxException.onError instead of onHandleFail.
     */
    public <T> Disposable requestApiConsumer(Observable<BaseEntity<T>> observable, final ApiInterface<T> apiInterface, boolean return_bottom_error, boolean showErrorToast, final String tag) {
        long start_time = 0;
        if (!TextUtils.isEmpty(tag)) {
            start_time = System.currentTimeMillis();
        }
        final long final_start_time = start_time;
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<T>(context) {
                    @Override
                    public void onHandleSuccess(T t) {
                        long receive_time = System.currentTimeMillis();
                        if (apiInterface != null) {
                            apiInterface.success(t);
                            if (!TextUtils.isEmpty(tag)) {
                                long click_time = ReportDataSingle.getInstance().getClickTime(tag);
                                dataReport(final_start_time - click_time, System.currentTimeMillis() - receive_time, System.currentTimeMillis() - click_time, tag);
                            }
                        }
                    }

                    @Override
                    public void onHandleError(String code, String message, T t) {
                        if (apiInterface != null) {
                            if (apiInterface instanceof ApiErrorCodeInterface) {
                                ((ApiErrorCodeInterface) apiInterface).error(t, code, message);
                            } else {
                                apiInterface.error();
                            }
                            if (showErrorToast) {
                                if (return_bottom_error) {
                                    super.onHandleError(code, message, t);
                                } else if (!TextUtils.isEmpty(message)) {
                                    BaseModel.this.showToast(message);
                                }
                            }
                        }
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        if (apiInterface != null) {
                            apiInterface.fail();
                        }
                    }
                });
        // Also tracked here, so destroy() cancels it even if the caller drops the returned handle.
        compositeDisposable.add(disposable);
        return disposable;
    }

    /**
     * Fetches monitorApi from RetrofitManager again, replacing the one obtained in the
     * constructor.
     */
    public void resetApi() {
        monitorApi = getApi(IMonitorApi.class);
    }

    /**
     * Empty here; because it is public and non-final, a subclass can override it to receive the
     * three timings of a tagged request's success.
     */
    public void dataReport(long api_use_time, long parse_data_use_time, long request_use_time, String tag) {

    }

}
