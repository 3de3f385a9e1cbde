/*
 * Holds the parts of an open- or edit-prescription call (the request, the returned prescription
 * and the missed herbs) and builds them from a server JSON object. fromJSON maps request and
 * missedHerbs through Gson. It fills returnPresc field by field: the previous, current and next
 * strings, the completion flag, the version, the prescription parts and the patient info. A result
 * comes back only when a returnPresc object is present. With a null input, or with no returnPresc,
 * the method gives null even if the other two parts were parsed.
 */
package com.zenmerix.mp.models;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开处方、编辑处方传的参数
 */

public class Prescription implements Serializable {

    public PrescriptionRequest request;
    public PrescriptionData returnPresc;
    public MissedHerbsModel missedHerbs;

    public MissedHerbsModel getMissedHerbs() {
        return missedHerbs;
    }

    public PrescriptionRequest getRequest() {
        return request;
    }

    public PrescriptionData getReturnPresc() {
        return returnPresc;
    }

    public void setMissedHerbs(MissedHerbsModel missedHerbs) {
        this.missedHerbs = missedHerbs;
    }

    public void setRequest(PrescriptionRequest request) {
        this.request = request;
    }

    public void setReturnPresc(PrescriptionData returnPresc) {
        this.returnPresc = returnPresc;
    }

    /**
     * Callers must handle a null result. A missing returnPresc throws away any request and
     * missedHerbs already read, because the only return of the built object sits inside that
     * branch.
     */
    public static Prescription fromJSON(JSONObject jsonObject){
        if(jsonObject != null){
            Gson gson = new Gson();
            Prescription mPrescription = new Prescription();
            JSONObject obj = jsonObject.optJSONObject("request");
            if (obj != null) {
                mPrescription.setRequest(gson.fromJson(obj.toString(), PrescriptionRequest.class));
            }

            obj = jsonObject.optJSONObject("missedHerbs");
            if (obj != null) {
                mPrescription.setMissedHerbs(gson.fromJson(obj.toString(), MissedHerbsModel.class));
            }

            obj = jsonObject.optJSONObject("returnPresc");
            if (obj != null) {
                mPrescription.setReturnPresc(new PrescriptionData());
                // optString gives an empty string for a missing key, so previous, current, next
                // and version are not null after this. optBoolean gives false for a missing
                // complete.
                mPrescription.getReturnPresc().setPrevious(obj.optString("previous"));
                mPrescription.getReturnPresc().setCurrent(obj.optString("current"));
                mPrescription.getReturnPresc().setNext(obj.optString("next"));
                mPrescription.getReturnPresc().setComplete(obj.optBoolean("complete"));
                mPrescription.getReturnPresc().setVersion(obj.optString("version"));
                //处方各部分
                JSONArray prescArray = obj.optJSONArray("prescParts");
                // The list is set before the array is checked, so getPrescParts is an empty list
                // rather than null when prescParts is absent.
                mPrescription.getReturnPresc().setPrescParts(new ArrayList<PrescCommonPart>());
                if(prescArray != null){
                    for(int j= 0 ; j<prescArray.length() ; j++){
                        JSONObject partObject= prescArray.optJSONObject(j);
                        // Only parts with a non-empty pID are kept. For example, three entries
                        // where one has no pID give a list of two parts.
                        if(!TextUtils.isEmpty(partObject.optString("pID"))){
                            mPrescription.getReturnPresc().getPrescParts().add(new PrescCommonPart(partObject));
                        }
                    }
                }
                //患者信息
                obj=obj.optJSONObject("patientInfo");
                if(obj != null){
                    mPrescription.getReturnPresc().setPatientInfo(gson.fromJson(obj.toString(), PrescPatientInfo.class));
                }
                return mPrescription;
            }
        }
        return null;
    }
}
