/*
 * Declares one multipart POST that uploads a single file part; the caller builds the part with its
 * own form name and content type.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IUploadLocalDB {
    @Multipart
    @POST("tool/uploadLocal")
    Observable<BaseEntity<Object>> uploadLocalDB(
            @Part MultipartBody.Part file
    );
}
