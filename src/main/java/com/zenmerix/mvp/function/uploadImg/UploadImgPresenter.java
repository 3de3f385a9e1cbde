/*
 * Runs an upload for a view and turns the outcome into view callbacks. It gets the request from
 * the model, runs it on the IO scheduler and delivers results on the Android main thread, then
 * reads the "url" field from the response and passes it to the view with the original path. A
 * missing file, an error result and a stream error all end in errorFileUpload with the path. The
 * subscription is held in the inherited compositeDisposable.
 */
package com.zenmerix.mvp.function.uploadImg;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import utils.ToastUtil;

public class UploadImgPresenter extends BasePresenter {

    /**
     * Shared converter that turns the untyped response into a JSON tree so its fields can be read.
     */
    public Gson gson = new Gson();
    public UploadImgModel model;
    public IUploadImgView view;

    public UploadImgPresenter(Context context, IUploadImgView iUploadPhotoView) {
        super(context);
        this.view = iUploadPhotoView;
        model = new UploadImgModel(context);
    }

    public void yunFileUpload(String module, String path, UploadListener listener){
        Observable<BaseEntity<Object>> observable = model.yunFileUpload(context, module, path, listener);
        // the model returns null when the file does not exist, and the view is told of the failure
        if (observable == null) {
            view.errorFileUpload(null, path);
            return;
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<Object>(context) {
                            @Override
                            public void onHandleError(String code, String msg, Object entity) {
                                // The base consumer's own error handling runs first, and only then
                                // is the view told of the failure.
                                super.onHandleError(code, msg, entity);
                                view.errorFileUpload(null, path);
                            }

                            @Override
                            public void onHandleSuccess(Object response) {
                                // The response arrives as a plain Object, so it is converted to a
                                // JSON tree before reading; the body is expected to be a JSON
                                // object with a string "url" field.
                                JsonElement element = gson.toJsonTree(response);
                                JsonObject object = element.getAsJsonObject();
                                String url = object.get("url").getAsString();
                                // The first argument is null on every path in this presenter, and
                                // the local path is passed back so the view can match the result
                                // to its file.
                                view.successFileUpload(null, url, path);
                            }
                        },
                        new RxException<Throwable>() {
                            @Override
                            public void onError(int code, String msg) {
                                // A null or empty message shows no toast, but the view is still
                                // told of the failure.
                                if (!TextUtils.isEmpty(msg))
                                    ToastUtil.showCenter(UploadImgPresenter.this.context, msg);
                                view.errorFileUpload(null, path);
                            }
                        });
        // Each upload adds its own disposable, so several uploads can be in flight and are held
        // together.
        compositeDisposable.add(disposable);
    }
}
