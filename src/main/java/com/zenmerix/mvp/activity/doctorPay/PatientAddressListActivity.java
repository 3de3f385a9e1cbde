/*
 * Lists a patient's addresses. trendTo starts this screen with a patient id and an area id as
 * extras, and onCreate binds the views and copies both extras into fields. Tapping the add-address
 * row opens EditReceiverAddressActivity with the patient id.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mp.widgets.SwipeListView;

public class PatientAddressListActivity extends BaseActivity {

    /**
     * Extra keys written by trendTo and read back by parseIntent; the add-address click reuses
     * PARAM_PATIENT_ID when it passes the patient on to the editor.
     */
    public static final String PARAM_AREA_ID = "areaId";
    public static final String PARAM_PATIENT_ID = "patientId";

    @BindView(R.id.swipeList_patientAddress)
    public SwipeListView swipeListPatientAddress;

    public static void trendTo(Context context, String patientId, String areaId) {
        Intent intent = new Intent(context, PatientAddressListActivity.class);
        intent.putExtra(PARAM_PATIENT_ID, patientId);
        intent.putExtra(PARAM_AREA_ID, areaId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_patient_address_list;
    }

    @Override
    public void OnViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before the extras are read, so the swipe list and the add-address
        // handler are in place by the end of onCreate.
        ButterKnife.bind(this);
        parseIntent();
    }

    /**
     * Filled only by parseIntent.
     */
    public String patientId;
    public String areaId;

    public void parseIntent() {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, so either field is null when the starting
        // intent lacked it.
        patientId = intent.getStringExtra(PARAM_PATIENT_ID);
        areaId = intent.getStringExtra(PARAM_AREA_ID);

    }

    @OnClick(R.id.layout_add_address)
    public void click() {
        // Opens the address editor for this list's patient.
        startActivity(new Intent(this, EditReceiverAddressActivity.class).putExtra(PARAM_PATIENT_ID, patientId));
    }


}
