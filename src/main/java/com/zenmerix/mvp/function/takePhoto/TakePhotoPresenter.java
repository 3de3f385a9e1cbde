/*
 * Connects the photo-prescription view to TakePhotoModel. Each Observable request runs on the io
 * scheduler, and its result is delivered on the Android main thread as an ITakePhotoView callback.
 * deletePhoto and uploadPhoto subscribe with a BaseConsumer and an RxException handler, and keep
 * the Disposable in the inherited compositeDisposable. getPharmacy and photoPrescGen subscribe
 * with a BaseObserver that also receives the inherited dialog. photoPrescDel goes through the
 * model's callback path instead. The view and the model are set in the constructor and used by
 * every method afterwards.
 */
package com.zenmerix.mvp.function.takePhoto;

import android.content.Context;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.models.PhotoPharmacyModel;
import com.zenmerix.mp.retrofit.base.BaseConsumer;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.base.BaseObserver;
import com.zenmerix.mp.retrofit.exception.RxException;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.base.BasePresenter;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TakePhotoPresenter extends BasePresenter {
    public ITakePhotoView view;
    public TakePhotoModel model;
    /**
     * Kept so the consumers and observers created in each method can be given the context.
     */
    public Context context;

    public TakePhotoPresenter(Context context,ITakePhotoView view) {
        super(context);
        this.view = view;
        this.context = context;
        model = new TakePhotoModel(context);
    }

    public void deletePhoto(String key) {
        // Every handler is empty, so the view is never told whether the delete succeeded, failed
        // on the server or failed in transit.
        Disposable disposable = model.deletePhoto(key)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseConsumer<Object>(context) {
                                    @Override
                                    public void onHandleSuccess(Object object) {

                                    }

                                    @Override
                                    public void onHandleError(String code, String msg, Object o) {
                                    }
                                }, new RxException<Throwable>() {
                                    @Override
                                    public void onError(int code, String message) {
                                    }
                                });
        // Kept in the inherited compositeDisposable, like the upload's; the subscriptions in
        // getPharmacy and photoPrescGen are not added there.
        compositeDisposable.add(disposable);
    }

    public void getPharmacy(String patientId){
        // Only success is overridden, so errors are handled by BaseObserver's own code and
        // parsePharmacy is not called for them.
        model.getPharmacy(patientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PhotoPharmacyModel>(context,dialog) {
                    @Override
                    public void onHandleSuccess(PhotoPharmacyModel pharmacyModel) {
                        view.parsePharmacy(pharmacyModel);
                    }
                });
    }

    public void photoPrescGen(String patientId, boolean hidePrescFee, boolean hideWeight, String prescFee, String photoPrescDatas, String supplement,
            String consultFee, boolean understandTheRules, String doctorUploadEntityOrganPrescPictures, boolean entityOrganImageConfirm, int treatDetailOptional) {
        // Arguments are forwarded in the same order; the model turns the two hide flags into "1"
        // or "0".
        model.photoPrescGen(patientId, hidePrescFee, hideWeight, prescFee, photoPrescDatas, supplement, consultFee, understandTheRules, doctorUploadEntityOrganPrescPictures, entityOrganImageConfirm, treatDetailOptional)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context,dialog) {
                    @Override
                    public void onHandleSuccess(Object object) {
                        view.genPrescSuccess(object);
                    }

                    @Override
                    public void onHandleError(String code, String msg, Object o) {
                        // A server error passes its code, message and payload through unchanged.
                        view.genPrescError(code,msg,o);
                    }

                    @Override
                    public void onHandleFail() {
                        // onHandleFail carries no code. The empty string therefore lets the view
                        // tell a failed request apart from a server error.
                        view.genPrescError("",null,null);
                    }
                });
    }

    public void photoPrescDel(String patientId){
        model.photoPrescDel(patientId, new ApiInterface<Object>() {
            @Override
            public void success(Object o) {
                view.successPhotoPrescDel();
            }
        });
    }

    /**
     * photoInfo is final because the anonymous handlers below read its path.
     */
    public void uploadPhoto(final PhotoInfo photoInfo,UploadListener uploadListener,String patientId){
        Observable<BaseEntity<UploadPhotoBean>> upload = model.uploadPhoto(photoInfo,uploadListener,patientId);
        // the model returns null when the photo file does not exist
        if (upload == null) {
            // The missing-file case reports the local path, the same value the transport-error
            // handler reports.
            view.uploadPhotoError(photoInfo.getPhotoPath());
            return;
        }
        Disposable disposable = upload
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseConsumer<UploadPhotoBean>(context) {
                    @Override
                    public void onHandleSuccess(UploadPhotoBean uploadPhotoBean) {
                        // The key, name and URL all come from the server response; the local path
                        // is not passed on success.
                        view.uploadPhotoSuccess(uploadPhotoBean.getImageKey(),uploadPhotoBean.getImageName(),uploadPhotoBean.getImageUrl());
                    }

                    @Override
                    public void onHandleError(String code, String msg, UploadPhotoBean uploadPhotoBean) {
                        // A server error reports the image name from the error payload, or the
                        // local path when the payload is missing.
                        // uploadPhotoError can therefore receive either a server image name or a
                        // local path.
                        view.uploadPhotoError(uploadPhotoBean != null ? uploadPhotoBean.getImageName() : photoInfo.getPhotoPath());
                    }
                }, new RxException<Throwable>() {
                    @Override
                    public void onError(int code, String message) {
                        // The transport error's code and message are dropped; the view gets only
                        // the local path.
                        view.uploadPhotoError(photoInfo.getPhotoPath());
                    }
                });
        // Added after subscribe, so the upload is kept in the same container as deletePhoto's
        // request.
        compositeDisposable.add(disposable);
    }
}
