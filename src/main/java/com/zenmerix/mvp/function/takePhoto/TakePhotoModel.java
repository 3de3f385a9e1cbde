/*
 * Builds the server requests for the photo-prescription screen: pharmacy lookup, photo delete,
 * prescription generation and deletion, and photo upload. Most methods return the Observable for
 * the presenter to subscribe and schedule. photoPrescDel instead goes through the inherited
 * requestApi with a callback. uploadPhoto adds a progress interceptor to the shared
 * RetrofitManager. It then sends the file as a multipart request, or returns null when the file is
 * absent.
 */
package com.zenmerix.mvp.function.takePhoto;

import android.content.Context;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.models.PhotoPharmacyModel;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.ITakePhotoApi;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TakePhotoModel extends BaseModel{
    /**
     * Built in the constructor with getApi; uploadPhoto calls getApi again instead of using this
     * field.
     */
    public ITakePhotoApi api;

    public TakePhotoModel(Context context) {
        super(context);
        api = getApi(ITakePhotoApi.class);
    }

    public Observable<BaseEntity<Object>> deletePhoto(String photoKey){
        return api.deletePhoto(photoKey);
    }

    public Observable<BaseEntity<PhotoPharmacyModel>> getPharmacy(String patientId){
        return api.getPharmacy(patientId);
    }

    /**
     * Only hidePrescFee and hideWeight are sent as "1" or "0" strings; the other booleans are
     * passed as booleans.
     */
    public Observable<BaseEntity<Object>> photoPrescGen(String patientId, boolean hidePrescFee, boolean hideWeight, String
            prescFee, String photoPrescDatas, String supplement, String consultFee, boolean understandTheRules, String doctorUploadEntityOrganPrescPictures, boolean entityOrganImageConfirm, int treatDetailOptional) {
        // The arguments keep the same order as the parameters; only the two hide flags change type
        // on the way.
        return api.photoPrescGen(patientId, hidePrescFee ? "1" : "0", hideWeight ? "1" : "0", prescFee, photoPrescDatas, supplement,
                consultFee, understandTheRules, doctorUploadEntityOrganPrescPictures, entityOrganImageConfirm, treatDetailOptional);
    }

    public void photoPrescDel(String patientId, ApiInterface<Object> callback) {
        requestApi(api.photoPrescDel(patientId), callback);
    }

    public Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(PhotoInfo photoInfo, UploadListener uploadListener,
                                                               String patientId){
        // The interceptor is tied to this listener and photo path. It is added to the
        // RetrofitManager singleton before the file check, so it is added even when the method
        // returns null.
        UpLoadProgressInterceptor progressInterceptor = new UpLoadProgressInterceptor(uploadListener,photoInfo
                .getPhotoPath());
        RetrofitManager.getInstance().addInterceptor(progressInterceptor);
        File file = new File(photoInfo.getPhotoPath());
        if (file.exists()) {
            // The file is sent as an octet-stream body in a form part named "file", using the
            // file's own name.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
            return getApi(ITakePhotoApi.class).uploadPhoto(filePart,patientId);
        }else {
            // Callers must check for null; TakePhotoPresenter reports it as an upload error with
            // the local path.
            return null;
        }
    }
}
