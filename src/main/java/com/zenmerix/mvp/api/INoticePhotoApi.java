/*
 * Uploads a consultation notice photo as one multipart part and returns an UploadPhotoBean.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The caller builds the part, including its form name and file name.
 */
public interface INoticePhotoApi {


    /**
     * 上传会诊通知单照片
     */
    @Multipart
    @POST("v2/doctor/createNoticePhoto")
    Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(@Part MultipartBody.Part img);

}
