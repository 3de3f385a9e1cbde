/*
 * Declares the Retrofit endpoints for recruit-topic chat with organisations: listing topics and
 * their messages, entering a topic and reading its detail, sending and recalling messages,
 * uploading files, blocking an organisation, choosing a consult and fetching reminders for an
 * order. Each method returns an RxJava Observable with the body wrapped in BaseEntity, and the
 * request is made only when a caller subscribes.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.im.TopicMsgBean;
import com.zenmerix.mvp.bean.organIm.RecruitTopicBean;
import com.zenmerix.mvp.bean.organIm.RecruitTopicListBean;
import com.zenmerix.mvp.bean.organIm.ShowReminderBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IOrganImApi {

    /**
     * Each map entry becomes a query parameter. Retrofit throws an IllegalArgumentException when
     * the call is built if any key or value is null.
     */
    @GET("v2p7/his/chat/recruitTopicList")
    Observable<BaseEntity<RecruitTopicListBean>> recruitTopicList(
            @QueryMap Map<String, Object> map
    );

    @GET("v2p7/his/chat/recruitTopicMsg")
    Observable<BaseEntity<TopicMsgBean>> recruitTopicMsg(
            @QueryMap Map<String, Object> map
    );

    /**
     * The file goes as the multipart body and msgType stays in the URL query string. The caller
     * must build the MultipartBody.Part with its own form name.
     */
    @Multipart
    @POST("v2/doctor/chat/yunFileUpLoad")
    Observable<BaseEntity<Object>> yunFileUpload(
            @Query("msgType") String msgType,
            @Part MultipartBody.Part file
    );

    @FormUrlEncoded
    @POST("v2p7/his/chat/sendRecruitChat")
    Observable<BaseEntity<Object>> sendRecruitChat(
            @Field("content") String content
    );

    @GET("v2p7/his/chat/enterRecruitTopic")
    Observable<BaseEntity<Object>> enterRecruitTopic(
            @Query("topicId") String topicId
    );

    @GET("v2p7/his/chat/getRecruitTopic")
    Observable<BaseEntity<RecruitTopicBean>> getTopicDetail(
            @Query("topicId") String topicId
    );

    @FormUrlEncoded
    @POST("v2p7/his/organ/defriendOrgan")
    Observable<BaseEntity<Object>> defriendOrgan(
            @Field("organId") String organId
    );

    @GET("v2p7/his/organ/chooseConsult")
    Observable<BaseEntity<Object>> chooseConsult(
            @QueryMap Map<String, Object> map
    );

    @GET("v2p7/his/chat/recruitShowReminders")
    Observable<BaseEntity<ShowReminderBean>> recruitShowReminders(
            @Query("orderId") String orderId
    );

    /**
     * Unlike the form-encoded recall in ImApi, this recall is a GET, so the map entries go into
     * the query string.
     */
    @GET("v2p7/his/chat/recallRecruitMsg")
    Observable<BaseEntity<Object>> revokeMsg(
            @QueryMap Map<String, String> map
    );

}
