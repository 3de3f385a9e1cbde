/*
 * Uploads a local file for chat through ImFileModel and reports the resulting URL, or a failure,
 * to IImFileView. The upload runs on the io scheduler and reports progress through the supplied
 * UploadListener. Results are delivered on the main thread, and the subscription is added to the
 * inherited compositeDisposable along with the presenter's other subscriptions.
 */
package com.zenmerix.mvp.function.im;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.function.im.imSendMsg.IImFileView;
import com.zenmerix.mvp.function.im.imSendMsg.ImFileModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FilePresenter extends BasePresenter {

    public IImFileView view;
    public ImFileModel model;
    /**
     * One Gson instance is reused to read every upload response.
     */
    public Gson gson = new Gson();

    public FilePresenter(Context context, IImFileView view) {
        super(context);

        this.view = view;
        this.model = new ImFileModel(context);
    }


    public void yunFileUpload(String localUri, String userId, UploadListener uploadListener) {
        Disposable disposable = model.yunFileUpload(context, localUri, userId, uploadListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Object>(context) {
                    @Override
                    public void onHandleError(String code, String msg, Object data) {
                        // Server-reported errors and stream exceptions both end in errorFileUpload
                        // with a null first argument.
                        view.errorFileUpload(null);
                    }

                    @Override
                    public void onHandleSuccess(Object data) {
                        // The data arrives as an untyped Object, so it is turned back into a JSON
                        // tree and its url member is read as text. The data must serialize to a
                        // JSON object that has a url member; otherwise getAsJsonObject or
                        // getAsString throws.
                        String string = gson.toJsonTree(data).getAsJsonObject().get("url").getAsString();
                        view.successFileUpload(null, string);
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        view.errorFileUpload(null);
                    }
                });

        compositeDisposable.add(disposable);

    }

}
