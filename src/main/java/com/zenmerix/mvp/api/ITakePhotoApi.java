/*
 * Declares the photo-prescription flow for a patient: uploading and deleting prescription photos,
 * loading pharmacy choices and the consult fee, then saving, generating or deleting the photo
 * prescription. photoPrescGen and photoPrescSave send the same fee, hiding and picture fields.
 * Only generation adds the two confirmation flags, understandTheRules and entityOrganImageConfirm.
 */
package com.zenmerix.mvp.api;

import com.zenmerix.mp.models.PhotoPharmacyModel;
import com.zenmerix.mp.retrofit.base.BaseEntity;
import com.zenmerix.mvp.bean.im.UploadPhotoBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ITakePhotoApi {

    /**
     * The file part comes first, and patientId goes in the query string rather than in the
     * multipart body.
     */
    @Multipart
    @POST("v2/doctor/presc/createPhoto")
    Observable<BaseEntity<UploadPhotoBean>> uploadPhoto(
            @Part MultipartBody.Part file,
            @Query("patientId") String patientId
    );

    /**
     * This fee lookup uses the doctor path, not the prescribe path that the consult-fee call in
     * IPrescriptionApi uses.
     */
    @GET("doctor/getConsultFeeMoneyAndTip")
    Observable<BaseEntity<DiagnosisFeeBean>> getConsultFee();

    /**
     * photoPrescDatas and doctorUploadEntityOrganPrescPictures are each sent as one string that
     * the caller has already built. The two booleans and treatDetailOptional are primitives, so
     * they are always present in the form.
     */
    @FormUrlEncoded
    @POST("v2/doctor/presc/photoPrescGen")
    Observable<BaseEntity<Object>> photoPrescGen(
            @Field("patientId") String patientId,
            @Field("hidePrescFee") String hidePrescFee,
            @Field("hideWeight") String hideWeight,
            @Field("prescFee") String prescFee,
            @Field("photoPrescDatas") String photoPrescDatas,
            @Field("supplement") String supplement,
            @Field("consultFee") String consultFee,
            @Field("understandTheRules") boolean understandTheRules,
            @Field("doctorUploadEntityOrganPrescPictures") String doctorUploadEntityOrganPrescPictures,
            @Field("entityOrganImageConfirm") boolean entityOrganImageConfirm,
            @Field("treatDetailOptional") int treatDetailOptional
    );

    @FormUrlEncoded
    @POST("v2/doctor/presc/photoPrescSave")
    Observable<BaseEntity<Object>> photoPrescSave(
            @Field("patientId") String patientId,
            @Field("hidePrescFee") String hidePrescFee,
            @Field("hideWeight") String hideWeight,
            @Field("prescFee") String prescFee,
            @Field("photoPrescDatas") String photoPrescDatas,
            @Field("supplement") String supplement,
            @Field("consultFee") String consultFee,
            @Field("doctorUploadEntityOrganPrescPictures") String doctorUploadEntityOrganPrescPictures,
            @Field("treatDetailOptional") int treatDetailOptional
    );

    @FormUrlEncoded
    @POST("v2/doctor/presc/photoPrescDel")
    Observable<BaseEntity<Object>> photoPrescDel(
            @Field("patientId") String patientId
    );

    @GET("v2/doctor/presc/pharmacyAndType")
    Observable<BaseEntity<PhotoPharmacyModel>> getPharmacy(
            @Query("patientId") String patientId
    );

    @GET("v2/doctor/presc/deletePhoto")
    Observable<BaseEntity<Object>> deletePhoto(
            @Query("imageKey") String imageKey
    );
}
