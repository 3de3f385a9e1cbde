/*
 * Declares sub-account endpoints: listing sub-accounts, adding and deleting a student, setting a
 * student's role, selecting a doctor and toggling adviser login. Every write is a form-encoded
 * POST, and the only GET, getSubAccountDetail, takes no arguments.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.subAccount.StudentDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IStudentApi {

    @FormUrlEncoded
    @POST("v2/doctor/selectDoctor")
    Observable<BaseEntity<Object>> selectDoctor(
            @Field("doctorId") String doctorId
    );

    @GET("v2p7/doctor/student/getSubAccounts")
    Observable<BaseEntity<StudentDetailBean>> getSubAccountDetail();

    @FormUrlEncoded
    @POST("v2p7/doctor/student/deleteStudent")
    Observable<BaseEntity<Object>> deleteStudentAccount(
            @Field("studentId") String studentId
    );

    @FormUrlEncoded
    @POST("v2p7/doctor/student/setStudentPrivilege")
    Observable<BaseEntity<Object>> setStudentRole(
            @Field("studentId") String studentId,
            @Field("role") String role
    );

    /**
     * The reply body is an untyped HashMap, so callers read its keys by name and cast the values
     * themselves.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/student/addStudent")
    Observable<BaseEntity<HashMap<String, Object>>> addStudent(
            @Field("studentName") String studentName,
            @Field("studentTel") String studentTel,
            @Field("authCode") String authCode,
            @Field("role") String role
    );

    /**
     * allowLogin is primitive, so the form always carries true or false.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/student/setAdviserLogin")
    Observable<BaseEntity<Object>> operationAdviser(
            @Field("allowLogin") boolean allowLogin
    );

}
