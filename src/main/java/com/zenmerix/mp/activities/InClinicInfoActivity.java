/*
 * Shows a full-screen editor for one day-and-period duty slot of a clinic schedule, filled from
 * serializable intent extras (the slot, the list of duty types and the organization), where the
 * user picks a duty type, a price and a patient count and sends them with
 * DoctorAPI.saveAppointment. readIntentExtras must run before setupViews, because every setup step
 * reads dayDetail, modelDuty and dutyTypes. Picking a duty type writes it back into dayDetail and
 * enables or disables the price and count rows, and updateSaveButton then reads that same
 * dayDetail type. save checks price, then count, then sends; the network callbacks either ask the
 * user to confirm a server conflict (code 1074) and resend with the flag set, or report success,
 * notify listeners through MsgCenter and finish with RESULT_OK.
 */
package com.zenmerix.mp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.AppointSettingModel;
import com.zenmerix.mp.utils.DialogUtil;

import java.util.List;

import org.json.JSONObject;

import utils.SpannableStringUtils;
import utils.ToastUtil;

public class InClinicInfoActivity extends BaseActivity {
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_check)
    public ImageView imgCheck;
    @BindView(R.id.layout_check_always)
    public LinearLayout layoutCheckAlways;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_times_title)
    public TextView tvTimesTitle;
    @BindView(R.id.layout_group)
    public LinearLayout layoutGroup;
    @BindView(R.id.tv_choose_hospital)
    public TextView tvChooseHospital;
    @BindView(R.id.tv_yuan)
    public TextView tvYuan;
    @BindView(R.id.tv_gongli)
    public TextView tvGongli;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_always_time)
    public TextView tvAlwaysTime;
    @BindView(R.id.et_clinic_price)
    public EditText etClinicPrice;
    @BindView(R.id.tv_clinic_times)
    public EditText tvClinicTimes;
    @BindView(R.id.layout_change_time)
    public LinearLayout layoutChangeTime;
    @BindView(R.id.layout_change_price)
    public RelativeLayout layoutChangePrice;

    @BindColor(R.color.slate_grey)
    public int slateGrey;
    @BindColor(R.color.cool_grey)
    public int coolGrey;
    @BindColor(R.color.main_color_orange)
    public int mainOrange;

    /**
     * Whether the setup should also apply to every later same weekday and period; save sends it as
     * 1 or 0.
     */
    public boolean alwaysChecked = false;
    public AppointSettingModel.DaysBean.UnitDetailsBean dayDetail;
    public List<AppointSettingModel.DutyTypeBean> dutyTypes;
    public AppointSettingModel.ModelDutyBean modelDuty;
    /**
     * selectedDutyType holds the appointment type of the highlighted duty button, set in
     * setupViews when one matches the slot's type and again on each click.
     */
    public String dutyId, selectedDutyType;
    /**
     * Chosen once from the incoming duty type, the confirm label when the slot started as NOTWORK
     * and the save-changes label otherwise; resetDutySelection puts it on the save button.
     */
    public String saveButtonText;
    public String dutyTip;

    @Override
    public int getLayout() {
        return R.layout.layout_clinic_pop;
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        dayDetail = (AppointSettingModel.DaysBean.UnitDetailsBean) intent.getSerializableExtra("dayItemData");
        dutyTypes = (List<AppointSettingModel.DutyTypeBean>) intent.getSerializableExtra("dutyType");
        modelDuty = (AppointSettingModel.ModelDutyBean) intent.getSerializableExtra("modelDuty");
        dutyId = intent.getStringExtra("dutyId");
        // An empty id marks a new slot; onSuccess reports this back as the isNew extra.
        dutyId = TextUtils.isEmpty(dutyId) ? "" : dutyId;
        if (dayDetail == null) {
            finish();
        }
        // Uses the type as it arrived, before any click rewrites dayDetail's duty type.
        saveButtonText = dayDetail.getDutyType().equals("NOTWORK") ? "确认" : "保存修改";
    }

    private void setupViews() {
        dutyTip = getIntent().getStringExtra("dutyTip");
        if (!TextUtils.isEmpty(dutyTip)) {
            // The tip is shown styled with the slate grey and orange colors; with no dutyTip extra
            // the tip view keeps its layout text.
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
            tvTip.setText(builder.regular(dutyTip, slateGrey, mainOrange).create());
        }
        // The price is prefilled only for non-public organizations; for public ones the field
        // stays empty and shows the hint that refreshHeader sets.
        if (!TextUtils.isEmpty(dayDetail.getPrice()) && !modelDuty.isPublicOrgan()) {
            etClinicPrice.setText(dayDetail.getPrice());
            tvYuan.setVisibility(View.VISIBLE);
        }
        tvClinicTimes.setText(dayDetail.getReservable());
        // Any nonzero applyToAfter counts as checked.
        alwaysChecked = dayDetail.getApplyToAfter() != 0;
        updateCheckImage();
        // Once a patient has reserved, the price field can no longer take focus or show a cursor,
        // and a tap only shows a toast that it cannot be edited.
        if (hasReservations()) {
            etClinicPrice.setCursorVisible(false);
            etClinicPrice.setFocusable(false);
            etClinicPrice.setFocusableInTouchMode(false);
            etClinicPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenter(getApplicationContext(), "有患者已预约本机构，暂时不可编辑");
                }
            });
        }
        etClinicPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The unit label is visible only while the price field has text.
                tvYuan.setVisibility(charSequence.toString().length() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        tvClinicTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each count edit, so clearing the count disables save for an
                // APPOINTMENT slot.
                updateSaveButton();
            }
        });
        // One listener is shared by both edit fields.
        focusListener = (v, b) -> onEditFocusChanged(v, b);
        tvClinicTimes.setOnFocusChangeListener(focusListener);
        etClinicPrice.setOnFocusChangeListener(focusListener);
        imgBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // OnViewClick has cases only for back, the always-apply row and save, so this view's id
        // matches none of them.
        tvChooseHospital.setOnClickListener(this);
        layoutCheckAlways.setOnClickListener(this);
        // Expects layoutGroup to hold at least as many TextView children as dutyTypes; child i is
        // labelled and tagged with type i. The type that matches the slot is selected and applied
        // here, so the price and count rows start in the right enabled state.
        for (int i = 0; i < dutyTypes.size(); i++) {
            TextView typeView = (TextView) layoutGroup.getChildAt(i);
            typeView.setTag(i);
            typeView.setText(dutyTypes.get(i).getAppointmentLabel());
            if (String.valueOf(dutyTypes.get(i).getAppointmentType()).equals(dayDetail.getDutyType())) {
                typeView.setSelected(true);
                selectedDutyType = dutyTypes.get(i).getAppointmentType();
                applyDutyType();
            }
            // A copy of the loop index that the click lambda can capture.
            int index = i;
            typeView.setOnClickListener(v -> onDutyTypeClick(index, v));
        }
        // Runs after the initial duty type is applied, so the header and save state reflect it.
        refreshHeader();
        updateSaveButton();

    }

    /**
     * Clears every selection first, so the toggle that follows always leaves the clicked view
     * selected. applyDutyType must run before updateSaveButton, which reads the type it writes
     * into dayDetail; for example, clicking NOAPPOINTMENT locks both rows and enables save
     * whatever the count says.
     */
    private void onDutyTypeClick(int index, View v) {
        resetDutySelection();
        v.setSelected(!v.isSelected());
        selectedDutyType = dutyTypes.get(index).getAppointmentType();
        applyDutyType();
        updateSaveButton();
    }

    /**
     * Only APPOINTMENT requires a non-empty count. In this class it runs at setup, after each duty
     * type change and after each count edit.
     */
    public final void updateSaveButton() {
        // Reads dayDetail, which applyDutyType keeps equal to selectedDutyType for the three known
        // types.
        String dutyType = dayDetail.getDutyType();
        switch (dutyType) {
            case "APPOINTMENT":
                tvSave.setEnabled(!TextUtils.isEmpty(tvClinicTimes.getText().toString()));
                break;
            case "NOAPPOINTMENT":
            case "NOTWORK":
            default:
                tvSave.setEnabled(true);
                break;
        }
    }

    @Override
    public void OnViewClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.img_back:
                finish();
                break;
            case R.id.layout_check_always:
                // Only local state changes here; the value is sent on the next save.
                alwaysChecked = !alwaysChecked;
                updateCheckImage();
                break;
            case R.id.tv_save:
                // The first attempt sends need as false; true is sent only after the user confirms
                // the 1074 dialog in onError.
                save(false);
                break;
        }
    }

    public final void updateCheckImage() {
        imgCheck.setImageResource(alwaysChecked ? R.drawable.choose : R.drawable.choose2);
    }

    /**
     * Sets the organization name, the public or non-public label and the matching count title, the
     * price hint and window title from the slot, and the repeat line; for example day 3 and period
     * afternoon give 以后的每周三下午都这样.
     */
    public final void refreshHeader() {
        if (dayDetail == null) {
            return;
        }
        tvChooseHospital.setText(modelDuty.getOrganName());
        if (modelDuty.isPublicOrgan()) {
            tvGongli.setText("公立");
            tvTimesTitle.setText("可加号人数");
        } else {
            tvGongli.setText("非公立");
            tvTimesTitle.setText("号源人数");
        }
        etClinicPrice.setHint(dayDetail.getPublicOrganPriceInfo());
        tvTime.setText(dayDetail.getWindowTitle());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("以后的每周");
        stringBuilder.append(dayOfWeekToChinese(dayDetail.getDayOfWeek()));
        stringBuilder.append(periodToChinese(dayDetail.getPeriod()));
        stringBuilder.append("都这样");
        tvAlwaysTime.setText(stringBuilder);
    }

    /**
     * Unknown periods map to an empty string, so the repeat line and toast text simply leave the
     * period out.
     */
    public final String periodToChinese(String period) {
        switch (period) {
            case "evening":
                return "晚上";
            case "afternoon":
                return "下午";
            case "morning":
                return "上午";
            default:
                return "";
        }
    }

    /**
     * 1 maps to Monday through 7 to Sunday; any other value gives an empty string.
     */
    public final String dayOfWeekToChinese(int day) {
        switch (day) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "日";
            default:
                return "";
        }
    }

    /**
     * Copies the selected type into dayDetail and sets which rows are editable: APPOINTMENT at a
     * public organization locks price but opens the count, at a non-public one it opens both;
     * NOAPPOINTMENT and NOTWORK lock both; any other type changes nothing.
     */
    public final void applyDutyType() {
        switch (selectedDutyType) {
            case "APPOINTMENT":
                dayDetail.setDutyType("APPOINTMENT");
                if (modelDuty.isPublicOrgan()) {
                    setPriceEnabled(false);
                    setTimeEnabled(true);
                } else {
                    setPriceAndTimeEnabled(true);
                }
                break;
            case "NOAPPOINTMENT":
                dayDetail.setDutyType("NOAPPOINTMENT");
                setPriceAndTimeEnabled(false);
                break;
            case "NOTWORK":
                dayDetail.setDutyType("NOTWORK");
                setPriceAndTimeEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables only the direct children of the row, not deeper descendants.
     */
    public final void setPriceEnabled(boolean enabled) {
        for (int i = 0; i < layoutChangePrice.getChildCount(); i++) {
            layoutChangePrice.getChildAt(i).setEnabled(enabled);
        }
    }

    public final void setPriceAndTimeEnabled(boolean enabled) {
        setPriceEnabled(enabled);
        setTimeEnabled(enabled);
    }

    public final void setTimeEnabled(boolean enabled) {
        for (int i = 0; i < layoutChangeTime.getChildCount(); i++) {
            layoutChangeTime.getChildAt(i).setEnabled(enabled);
        }
    }

    public View.OnFocusChangeListener focusListener;

    /**
     * On focus gain, moves the cursor to the end of the text 100 ms later; the length is taken
     * when focus arrives, not when the delayed call runs.
     */
    private void onEditFocusChanged(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        EditText editText = (EditText) view;
        if (hasFocus) {
            final int length = editText.getText().toString().length();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(length); //将光标移至文字末尾
                }
            }, 100);
        }
    }

    /**
     * Stops at the first failed check, each of which has already shown its own toast. The request
     * carries the organization's public flag, the selected type, the slot's date parts, the
     * weekday as a string, the period, the 0/1 repeat flag, the count and the price.
     */
    public final void save(boolean need) {
        final String price = validatePrice();
        if (price == null) {
            return;
        }
        final String times = validateTimes();
        if (times == null) {
            return;
        }
        int alwaysChecked = this.alwaysChecked ? 1 : 0;
        DoctorAPI.saveAppointment(okHttpCallback, dutyId, modelDuty.isPublicOrgan(), true,
                selectedDutyType, dayDetail.getYear(), dayDetail.getMonthOfYear(), dayDetail.getDayOfMonth(),
                String.valueOf(dayDetail.getDayOfWeek()), dayDetail.getPeriod(), alwaysChecked, times, price, need);
    }

    @Nullable
    public final String validateTimes() {
        if (selectedDutyType.equals("APPOINTMENT")) {
            // An empty count reads as 0 and is rejected below.
            int times = TextUtils.isEmpty(tvClinicTimes.getText().toString()) ? 0 : Integer.parseInt(tvClinicTimes.getText().toString());
            if (times == 0) {
                ToastUtil.showCenter(getApplicationContext(), "不可预约 0 人");
                return null;
            }
            // The count may not drop under the reservations already made: with reserved 3, an
            // entry of 2 shows a toast, resets the field to 3 and returns null, while 5 returns
            // "5".
            if (!TextUtils.isEmpty(dayDetail.getReserved())) {
                int reserved = Integer.parseInt(dayDetail.getReserved());
                if (reserved > 0 && times < reserved) {
                    ToastUtil.showCenter(getApplicationContext(), "周" + dayOfWeekToChinese(dayDetail.getDayOfWeek()) + periodToChinese(dayDetail.getPeriod()) + "已预约" + reserved + "人，你最少需修改为" + reserved + "人");
                    tvClinicTimes.setText(String.valueOf(reserved));
                    return null;
                }
            }
            return String.valueOf(times);
        }
        // Types other than APPOINTMENT return the raw text, which may be empty.
        return tvClinicTimes.getText().toString();
    }

    public final boolean hasReservations() {
        // False for an empty or zero reserved value.
        return !TextUtils.isEmpty(dayDetail.getReserved()) && Integer.parseInt(dayDetail.getReserved()) > 0;
    }

    @Nullable
    public final String validatePrice() {
        String price = etClinicPrice.getText().toString();
        // An empty price is rejected only for APPOINTMENT at a non-public organization; otherwise
        // the raw text, possibly empty, is returned.
        if (selectedDutyType.equals("APPOINTMENT") && !modelDuty.isPublicOrgan() && TextUtils.isEmpty(price)) {
            ToastUtil.showCenter(getApplicationContext(), "未设置价格");
            return null;
        }
        return price;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Extras must be read before setupViews, which uses them throughout.
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onFail(String url) {
    }

    @Override
    public void onError(JSONObject res, String urlStr) {
        // Only a saveAppointment error with code 1074 gets the confirm dialog, showing the server
        // message; OK dismisses it and resends with need set to true, cancel only dismisses. Every
        // other error goes to the base class.
        if (urlStr.contains("v2p7/doctor/appointment/saveAppointment")) {
            String code = res.optString("code");
            String message = res.optString("message");
            if (code.equals("1074")) {
                final DialogUtil dialog = new DialogUtil(this, R.layout.dialog_confirm_booking);
                View layout = dialog.getLayout();
                TextView tvContent = layout.findViewById(R.id.tv_content);
                SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("");
                tvContent.setText(builder.regular(message, slateGrey, mainOrange).create());
                TextView btnCancel = layout.findViewById(R.id.btn_cancel);
                TextView btnOK = layout.findViewById(R.id.btn_ok);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
                btnOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        save(true);
                    }
                });
                dialog.showCustomDialog();
                return;
            }
        }
        super.onError(res, urlStr);
    }

    @Override
    public void onSuccess(JSONObject res, String urlStr) {
        super.onSuccess(res, urlStr);
        // The base class sees every success first. Only the two known URLs set a result and
        // finish; any other URL returns with the screen still open.
        if (urlStr.contains("doctor/new/info/setAppointmentOperation")) {
            ToastUtil.showCenter(getApplicationContext(), "修改成功");
            JSONObject result = res.optJSONObject("data").optJSONObject("result");
            Intent intent = new Intent();
            intent.putExtra("json", result.toString());
            setResult(Activity.RESULT_OK, intent);
        } else if (urlStr.contains("v2p7/doctor/appointment/saveAppointment")) {
            ToastUtil.showCenter(getApplicationContext(), "保存成功");
            MsgCenter.fireNull("UPDATE_BOOKING");
            MsgCenter.fireNull("UPDATE_EDIT_BOOKING");
            Intent intent = new Intent();
            // isNew is true when no duty id came in with the intent.
            intent.putExtra("isNew", TextUtils.isEmpty(dutyId));
            setResult(Activity.RESULT_OK, intent);
        } else {
            return;
        }
        finish();
    }

    /**
     * Clears the selected flag on both the model list and the button views, and puts the saved
     * label back on the save button.
     */
    public final void resetDutySelection() {
        this.tvSave.setText(saveButtonText);
        for (int i = 0; i < dutyTypes.size(); i++) {
            dutyTypes.get(i).setSelected(false);
            layoutGroup.getChildAt(i).setSelected(false);
        }
    }
}
