package com.zenmerix.mp.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.UngeneratedActivity;
import com.zenmerix.mp.fragments.DPreviewFragment;
import com.zenmerix.mp.fragments.TobeGeneratedFragment;
import com.zenmerix.mp.models.PhotoPrescModel;
import com.zenmerix.mp.models.ToastInfoModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routes to the pages of a prescription that is not finished yet: UngeneratedActivity and the
 * step fragments it hosts (R.id.frameLayout_ungenerated).
 */
public class XLRouter {

    /**
     * Opens UngeneratedActivity for a photo prescription. data is the detail already fetched (its
     * prescStatus picks the step) or null to have the page fetch it.
     */
    public static void goToUngenerated(String prescId, String patientId, JSONObject data, String topicId, Context context) {
        Intent intent = new Intent(context, UngeneratedActivity.class);
        intent.putExtra("photoPrescId", prescId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("topicId", topicId);
        if (data != null) {
            intent.putExtra("dataJson", data.toString());
        }
        context.startActivity(intent);
    }

    /**
     * Opens UngeneratedActivity for a prescription of the given type; "online" is a student's
     * diagnosis, fetched by its id.
     */
    public static void goToUngenerated(String prescId, String patientId, String topicId, Context context, String prescType) {
        Intent intent = new Intent(context, UngeneratedActivity.class);
        intent.putExtra("photoPrescId", prescId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("prescType", prescType);
        context.startActivity(intent);
    }

    /**
     * Step "ToPresc": the pharmacist is pricing the photo prescription. prescData may be null
     * (status pushed without a detail); the fragment then shows no photos.
     */
    public static void toPricing(String patientId, JSONObject prescData, String photoPrescId, UngeneratedActivity activity) {
        Gson gson = new Gson();
        ToastInfoModel toastInfo = null;
        ArrayList<PhotoPrescModel> photoPrescModels = new ArrayList<>();
        String supplement = "";
        if (prescData != null) {
            JSONObject toast = prescData.optJSONObject("toastInfo");
            if (toast != null) {
                toastInfo = gson.fromJson(toast.toString(), ToastInfoModel.class);
            }
            if (prescData.optJSONArray("photoPrescModel") != null) {
                photoPrescModels = gson.fromJson(prescData.optJSONArray("photoPrescModel").toString(),
                        new TypeToken<ArrayList<PhotoPrescModel>>() {
                        }.getType());
            }
            supplement = prescData.optString("supplement");
        }
        show(activity, TobeGeneratedFragment.newInstance(toastInfo, photoPrescModels, supplement, patientId, photoPrescId));
    }

    /**
     * Steps "ToConfirm"/"ToSend": the preview to confirm and send. from "StuDiag" is a student's
     * diagnosis for the teacher to review; anything else is the doctor's own prescription.
     */
    public static void toConfirm(JSONObject data, String patientId, String topicId, UngeneratedActivity activity,
                                 String photoPrescId, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("topicId", topicId);
        bundle.putString("patientId", patientId);
        bundle.putString("json", data == null ? "" : data.toString());
        bundle.putString("from", from);
        bundle.putString("photoPrescId", photoPrescId);
        DPreviewFragment fragment = new DPreviewFragment();
        fragment.setArguments(bundle);
        show(activity, fragment);
    }

    private static void show(UngeneratedActivity activity, Fragment fragment) {
        if (activity.isFinishing()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_ungenerated, fragment)
                .commitAllowingStateLoss();
    }
}
