/*
 * Declares one multipart image upload: bucket and suffix go in the query string, and the file is
 * the only body part.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadImgApi {
    @Multipart
    @POST("file/uploadImg")
    Observable<BaseEntity<Object>> yunFileUpload(
            @Query("bucket") String bucket,
            @Query("suffix") String suffix,
            @Part MultipartBody.Part file
    );

}
