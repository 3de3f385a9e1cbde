/*
 * Declares Retrofit calls for moving files: a multipart upload whose message type goes in the
 * query string, and a download from a full URL given at call time.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileApi {
    /**
     * 上传文件
     */
    @Multipart
    @POST("v2/doctor/chat/yunFileUpLoad")
    Observable<BaseEntity<Object>> yunFileUpload(@Query("msgType") String msgType, @Part MultipartBody.Part file);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);

}
