/*
 * Declares one multipart upload of an organ prescription picture: action, patientId and the file
 * suffix go as query parameters, and the image is the only body part.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IOrganPhotoApi {

    @Multipart
    @POST("v2p7/doctor/presc/uploadDoctorUploadEntityOrganPrescPicture")
    Observable<BaseEntity<Object>> uploadPhoto(
            @Query("action") String action,
            @Query("patientId") String patientId,
            @Query("suffix") String suffix,
            @Part MultipartBody.Part file
    );

}
