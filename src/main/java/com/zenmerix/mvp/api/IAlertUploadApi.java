/*
 * Declares two reminder calls about patient prescription pictures and upload consent.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.retrofit.base.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAlertUploadApi {
    /**
     * A GET with patient, action and message ids as query parameters; the result body is a
     * string-to-string map.
     */
    @GET("v2p7/doctor/inquiry/entityOrganPrescPictureReminder")
    Observable<BaseEntity<HashMap<String, String>>> alertUpload(@Query("patientId") String patientId, @Query("action") String action, @Query("msgId") String msgId);

    /**
     * A form-encoded POST whose body holds only the patient id.
     */
    @FormUrlEncoded
    @POST("v2p7/doctor/presc/reminderPatientAgreeDoctorUpload")
    Observable<BaseEntity<Object>> remindPatientAgreeUpload(@Field("patientId") String patientId);
}
