/*
 * Declares the doctor's chat endpoints: the pending reply and send lists, paged topic lists and
 * messages, topic detail and metadata, inquiry snapshots, content suggestions, sending and
 * recalling messages, paid follow-up reminders, notice acknowledgement and diagnosis status.
 * Paging in getTopicList and getTopicMsg uses a timestamp ts together with a tsFlag.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.bean.im.ImTopicListBean;
import com.zenmerix.mvp.bean.im.PendingReplyBean;
import com.zenmerix.mvp.bean.im.RepeatConsultBean;
import com.zenmerix.mvp.bean.im.TopicMeta;
import com.zenmerix.mvp.bean.im.TopicMsgBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImApi {

    @GET("v2/doctor/chat/waitingReplyList")
    Observable<BaseEntity<List<PendingReplyBean>>> waitingReplyList();

    @GET("v2/doctor/chat/waitingSendList")
    Observable<BaseEntity<List<PendingReplyBean>>> waitingDiagList();

    /**
     * Here ts is a String, while getTopicMsg takes a primitive long. This call can leave ts out by
     * passing null, but getTopicMsg always sends it. dbVersion goes along as a third query value.
     */
    @GET("v2/doctor/chat/getTopicList")
    Observable<BaseEntity<ImTopicListBean>> getTopicList(
            @Query("ts") String ts,
            @Query("tsFlag") String tsFlag,
            @Query("dbVersion") String dbVersion
    );

    @GET("v2/doctor/chat/getTopicMsg")
    Observable<BaseEntity<TopicMsgBean>> getTopicMsg(
            @Query("topicId") String topicId,
            @Query("ts") long ts,
            @Query("tsFlag") String tsFlag
    );

    @GET("v2/doctor/chat/getTopicDetail")
    Observable<BaseEntity<ImTopicBean>> getTopicDetail(
            @Query("topicId") String topicId
    );

    @GET("v2p7/doctor/inquiry/getInquirySnapshotInfo")
    Observable<BaseEntity<Object>> getSnapshot(
            @Query("snapshotId") String snapshotId,
            @Query("patientId") String patientId
    );

    /**
     * content goes in the query string, where Retrofit URL-encodes it.
     */
    @GET("v2/doctor/chat/topicAssociation")
    Observable<BaseEntity<List<String>>> associationList(
            @Query("content") String content
    );

    @FormUrlEncoded
    @POST("v2/doctor/chat/sendChatMsg")
    Observable<BaseEntity<Object>> sendChatMsg(
            @Field("content") String content
    );

    @GET("v2/doctor/chat/paidFollowUpPage")
    Observable<BaseEntity<RepeatConsultBean>> getRepeatList();

    @FormUrlEncoded
    @POST("v2/doctor/chat/paidFollowUpRemind")
    Observable<BaseEntity<Object>> paidFollowUpRemind(
            @Field("orderId") String orderId
    );

    /**
     * This recall is a form-encoded POST. A null key or value in the map makes Retrofit throw
     * before anything is sent.
     */
    @FormUrlEncoded
    @POST("v2/doctor/chat/recallChatMsg")
    Observable<BaseEntity<Object>> revokeMsg(
            @FieldMap Map<String, String> map
    );

    @GET("doctor/new/info/iGotIt")
    Observable<BaseEntity<Object>> iGotIt(
            @Query("noticeType") String noticeType,
            @Query("anotherId") String anotherId,
            @Query("patientId") String patientId
    );

    /**
     * The reply is a plain string map, so callers read the status by key.
     */
    @GET("v2p7/doctor/presc/diagnosisStatus")
    Observable<BaseEntity<HashMap<String, String>>> diagnosisStatus(
            @Query("diagnosisId") String diagnosisId
    );

    /**
     * The topic ids travel in one form field as a single string that the caller builds.
     */
    @FormUrlEncoded
    @POST("v2/doctor/chat/getTopicMeta")
    Observable<BaseEntity<TopicMeta>> getTopicMeta(
            @Field("topicIds") String topicIds
    );
}
