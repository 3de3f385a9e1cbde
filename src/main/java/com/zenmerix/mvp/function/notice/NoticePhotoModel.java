/*
 * Builds the multipart upload request for one photo. When the photo and its file exist, it
 * registers a progress interceptor on the shared RetrofitManager, wraps the file as an
 * octet-stream part and returns the Observable from INoticePhotoApi. Nothing is sent until the
 * caller subscribes. Otherwise it returns null, which callers must check before subscribing.
 */
package com.zenmerix.mvp.function.notice;

import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.mp.retrofit.RetrofitManager;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mp.retrofit.upload.UpLoadProgressInterceptor;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mvp.api.INoticePhotoApi;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NoticePhotoModel implements INoticePhotoModel{
    @Override
    public Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(PhotoInfo photoInfo, UploadListener progressListener) {
        // The progress interceptor goes onto the shared RetrofitManager before the request is
        // built and is given the photo path; a null photo or a missing file adds none.
        if (photoInfo != null && new File(photoInfo.getPhotoPath()).exists()) {
            RetrofitManager.getInstance().addInterceptor(new UpLoadProgressInterceptor(progressListener, photoInfo.getPhotoPath()));
        }
        Observable<BaseEntity<UploadPhotoBean>> observable=null;
        if (photoInfo!=null){

            File file = new File(photoInfo.getPhotoPath());
            // Logs the size in whole kilobytes, using integer division, so 2,560,000 bytes prints
            // 2500.
            System.out.println("luban:  上传大小"+file.length()/1024);
            if(file.exists()) {
                // 创建 RequestBody，用于封装构建RequestBody
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                // The form field is named "file", and the file's own name is sent as the filename
                // in the part.
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                // The service is created from the shared manager after the interceptor was added,
                // so this request's body passes through it.
                observable = RetrofitManager.getInstance().createService(INoticePhotoApi.class).uploadPhoto(part);
            }else{
                return null;
            }
        }else {
            return null;
        }
        return observable;
    }
}
