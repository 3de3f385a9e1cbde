/*
 * Runs a photo upload for a view. It asks NoticePhotoModel for the request and reports a missing
 * photo at once. Otherwise it subscribes on the io scheduler and delivers results on the Android
 * main thread. Server replies reach BaseConsumer's handlers and thrown errors reach RxException.
 * Both turn into uploadPhotoSuccess or uploadPhotoError on the view.
 */
package com.zenmerix.mvp.function.notice;

import android.content.Context;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NoticePhotoPresenter extends BasePresenter implements INoticePhotoPresenter {

    public NoticePhotoModel model;
    public INoticePhotoView view;
    /**
     * Kept because BaseConsumer is constructed with a Context when subscribing.
     */
    public Context context;

    public NoticePhotoPresenter(Context context, INoticePhotoView view) {
        super(context);
        this.view=view;
        this.context=context;
        model = new NoticePhotoModel();
    }


    @Override
    public void uploadPhoto(PhotoInfo photoInfo, UploadListener progressListener) {
        Observable<BaseEntity<UploadPhotoBean>> observable = model.uploadPhoto(photoInfo,progressListener);
        // The model returns null when the photo or its file is missing; the view gets the code "-1"
        // that RxException gives local failures.
        if (observable == null) {
            // The message reads "file does not exist", and the path is null when no photo was
            // given.
            view.uploadPhotoError("-1","文件不存在",photoInfo == null ? null : photoInfo.getPhotoPath());
            return;
        }
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<UploadPhotoBean>(context) {
                               @Override
                               public void onHandleError(String code, String msg, UploadPhotoBean data) {
                                   // The photo path goes back with every error so the view can
                                   // tell which upload failed.
                                   view.uploadPhotoError(code,msg,photoInfo.getPhotoPath());
                               }

                               @Override
                               public void onHandleSuccess(UploadPhotoBean data) {
                                   // Only the key, name and URL from the returned bean reach the
                                   // view.
                                   view.uploadPhotoSuccess(data.getImageKey(),data.getImageName(),data.getImageUrl());
                               }
                           }

                        , new RxException<Throwable>() {
                            @Override
                            public void onError(int code, String msg) {

                                // The int code is turned into text so both error paths share one
                                // view method; for example, -1 becomes "-1".
                                view.uploadPhotoError(""+code,msg,photoInfo.getPhotoPath());
                            }
                        })
                ;
        // Held in the compositeDisposable inherited from BasePresenter, so the running upload can
        // be disposed together with the presenter's other work.
        compositeDisposable.add(disposable);
    }
}
