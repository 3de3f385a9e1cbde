/*
 * Sends each student (sub-account) request through one IStudentApi made in the constructor; every
 * method passes its arguments straight to the matching API call and lets BaseModel.requestApi
 * deliver the reply to the given listener. Only getSubAccountDetail and addStudent get typed data;
 * the others get a plain Object.
 */
package com.zenmerix.mvp.function.subAccount;

import android.content.Context;

import com.zenmerix.mvp.api.IStudentApi;
import com.zenmerix.mvp.bean.subAccount.StudentDetailBean;
import com.zenmerix.mvp.function.base.BaseModel;
import com.zenmerix.mvp.interfaces.ApiInterface;

import java.util.HashMap;

/**
 * Student (sub-account) calls.
 */
public class StudentModel extends BaseModel {
    public final IStudentApi api;

    public StudentModel(Context context) {
        super(context);
        // Created once here so every call reuses the same API instance for this model's lifetime.
        api = getApi(IStudentApi.class);
    }

    public void getSubAccountDetail(ApiInterface<StudentDetailBean> apiInterface) {
        requestApi(api.getSubAccountDetail(), apiInterface);
    }

    /**
     * Allows (true) or stops the adviser's login.
     */
    public void operationAdviser(boolean allowLogin, ApiInterface<Object> apiInterface) {
        // allowLogin goes to the API as a boolean, so one call covers both allowing and stopping
        // the login.
        requestApi(api.operationAdviser(allowLogin), apiInterface);
    }

    /**
     * role is "1" for primary, "2" for advanced.
     */
    public void setStudentRole(String studentId, String role, ApiInterface<Object> apiInterface) {
        requestApi(api.setStudentRole(studentId, role), apiInterface);
    }

    /**
     * Works on for the doctor doctorId.
     */
    public void chooseDoctor(String doctorId, ApiInterface<Object> apiInterface) {
        requestApi(api.selectDoctor(doctorId), apiInterface);
    }

    public void deleteStudentAccount(String studentId, ApiInterface<Object> apiInterface) {
        requestApi(api.deleteStudentAccount(studentId), apiInterface);
    }

    /**
     * authCode is the SMS code sent to studentTel; role as in setStudentRole.
     */
    public void addStudent(String studentName, String studentTel, String authCode, String role,
                           ApiInterface<HashMap<String, Object>> apiInterface) {
        // The reply reaches the listener as a raw HashMap, not as the StudentBean that
        // IStudentAddView expects.
        requestApi(api.addStudent(studentName, studentTel, authCode, role), apiInterface);
    }
}
