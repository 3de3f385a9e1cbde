/*
 * Uploads an order photo and reports the outcome to a view, running the request on the IO
 * scheduler and delivering results on the main thread. It uses a consumer that passes along the
 * server's result code and message. On success the "url" field of the response and the result code
 * go to the view. An error result passes its message to the view, while a missing file and a
 * stream error both pass null. The subscription is held in the inherited compositeDisposable.
 */
package com.zenmerix.mvp.function.uploadPhoto;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.mp.retrofit.base.BaseConsumerCode;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UploadPhotoPresenter extends BasePresenter {

    /**
     * Converter that turns the untyped response into a JSON tree so the "url" field can be read.
     */
    public Gson gson = new Gson();
    public UploadPhotoModel model;
    public IUploadPhotoView view;

    public UploadPhotoPresenter(Context context, IUploadPhotoView iUploadPhotoView) {
        super(context);
        this.view = iUploadPhotoView;
        model = new UploadPhotoModel(context);
    }

    public void uploadPhoto(String orderId, String supportType, String path, UploadListener listener){
        Observable<BaseEntity<Object>> observable = model.uploadPhoto(context, orderId, supportType, path, listener);
        // Null means the file was missing, and the model has already shown a toast; the view is
        // told of the failure with no message.
        if (observable == null) {
            view.errorPhotoUpload(path, null);
            return;
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumerCode<Object>(context) {
                            @Override
                            public void onHandleError(String code, String message, Object entity) {
                                // The server's message is forwarded as it is, so the view can show
                                // why the upload was refused.
                                view.errorPhotoUpload(path, message);
                            }

                            @Override
                            public void onHandleSuccess(Object response, String code, String message) {
                                // The response must be a JSON object with a string "url" field for
                                // the next lines to read it.
                                JsonElement element = gson.toJsonTree(response);
                                JsonObject object = element.getAsJsonObject();
                                String url = object.get("url").getAsString();
                                // The success code is forwarded so the view can react to different
                                // success results.
                                view.successPhotoUpload(path, url, code);
                            }
                        },
                        new RxException<Throwable>() {
                            @Override
                            public void onError(int code, String msg) {
                                // Stream errors pass a null message, the same as the missing-file
                                // case, so the view cannot tell them apart by the message.
                                view.errorPhotoUpload(path, null);
                            }
                        });
        compositeDisposable.add(disposable);
    }
}
