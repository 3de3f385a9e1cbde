/*
 * Collects a receiver's name, phone, region and street address, and asks a presenter to save them.
 * The region comes from ChooseAreaActivity through startActivityForResult. Its result becomes the
 * label text and areaId, which is the id of the deepest chosen level that has one. Tapping the
 * right title text checks the four fields in order and, if all are filled, calls
 * presenter.updateAddress. The getters expose the form values and ids through IEditAddressView,
 * and setResult closes the screen with RESULT_OK.
 */
package com.zenmerix.mvp.activity.doctorPay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseActivity;
import com.zenmerix.mvp.bean.doctorPay.AreaBean;
import com.zenmerix.mvp.function.editReceiverAddress.EditReceiverPresenter;
import com.zenmerix.mvp.function.editReceiverAddress.IEditAddressView;

import utils.ToastUtil;

public class EditReceiverAddressActivity extends BaseActivity implements IEditAddressView {
    /**
     * These hold the same strings as the LEVEL_ constants in ChooseAreaActivity, which are the
     * keys of its result extras.
     */
    public static final String PARAM_PROVINCE = "province";
    public static final String PARAM_CITY = "city";
    public static final String PARAM_AREA = "area";

    @BindView(R.id.edit_name)
    public EditText editName;
    @BindView(R.id.edit_receiverTel)
    public EditText editReceiverTel;
    @BindView(R.id.tv_receiverArea)
    public TextView tvReceiverArea;
    @BindView(R.id.edit_receiverAddress)
    public EditText editReceiverAddress;

    public String addressId = "";
    /**
     * patientId comes from the launching Intent in onCreate; areaId is set only by a region result
     * and is null before one arrives.
     */
    public String patientId;
    public String areaId;

    public EditReceiverPresenter presenter;

    @Override
    public void OnViewClick(View v) {

    }

    @Override
    public void parseIntent() {

    }

    @BindString(R.string.titleEditAddress)
    public String strTitle;
    @BindString(R.string.complete)
    public String strCompleted;

    @Override
    public void initTitle() {
        setTitle(strTitle);
        setRightText(strCompleted);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_edit_receiver_adddress;
    }

    /**
     * tv_right comes from a second module's R class, so the ids in this switch come from two
     * resource sets.
     */
    @OnClick({R.id.img_back, R.id.tv_receiverArea, com.zenmerix.im.R.id.tv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_receiverArea:
                // Request code 1 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, ChooseAreaActivity.class), 1);
                break;
            case com.zenmerix.im.R.id.tv_right:
                if (checkDataValidity()) {
                    presenter.updateAddress();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result, or any other request, leaves the current region and
        // areaId unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            AreaBean province = data.getParcelableExtra(PARAM_PROVINCE);
            AreaBean city = data.getParcelableExtra(PARAM_CITY);
            AreaBean area = data.getParcelableExtra(PARAM_AREA);
            // For example, province P with id 10, city C with id 20 and area A with an empty id
            // gives the text PCA and areaId 20, because an empty id does not replace the one
            // before it.
            String name = province.getName();
            areaId = province.getId();
            if (city != null) {
                name = name.concat(city.getName());
                if (!TextUtils.isEmpty(city.getId())) {
                    areaId = city.getId();
                }
            }
            if (area != null) {
                name = name.concat(area.getName());
                if (!TextUtils.isEmpty(area.getId())) {
                    areaId = area.getId();
                }
            }
            tvReceiverArea.setText(name);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initTitle();
        // The presenter is created after binding and receives this activity twice.
        presenter = new EditReceiverPresenter(this, this);
        patientId = getIntent().getStringExtra(PatientAddressListActivity.PARAM_PATIENT_ID);
    }

    @Override
    public void parseData() {

    }

    @BindString(R.string.toastReceiverName)
    public String strToastName;
    @BindString(R.string.toastReceiverPhone)
    public String strToastPhone;
    @BindString(R.string.toastReceiverArea)
    public String strToastArea;
    @BindString(R.string.toastReceiverAddress)
    public String strToastAddress;

    @Override
    public boolean checkDataValidity() {
        String tip = "";
        // The checks run in field order and stop at the first empty field, so each attempt shows
        // one toast; in this class the region label is filled only by a picker result.
        if (TextUtils.isEmpty(getReceiverName())) {
            tip = strToastName;
        } else if (TextUtils.isEmpty(getReceiverPhone())) {
            tip = strToastPhone;
        } else if (TextUtils.isEmpty(getReceiverArea())) {
            tip = strToastArea;
        } else if (TextUtils.isEmpty(getReceiverAddress())) {
            tip = strToastAddress;
        } else {
            return true;
        }
        ToastUtil.showCenter(getApplicationContext(), tip);
        return false;
    }

    @Override
    public void setResult() {
        // Closes with RESULT_OK and no data Intent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getReceiverName() {
        return this.editName.getText().toString();
    }

    @Override
    public String getReceiverPhone() {
        return this.editReceiverTel.getText().toString();
    }

    @Override
    public String getReceiverArea() {
        return this.tvReceiverArea.getText().toString();
    }

    @Override
    public String getReceiverAddress() {
        return this.editReceiverAddress.getText().toString();
    }

    @Override
    public String getAddressId() {
        return this.addressId;
    }

    @Override
    public String getPatientId() {
        return this.patientId;
    }

    @Override
    public String getAreaId() {
        return this.areaId;
    }
}
