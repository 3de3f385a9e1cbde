/*
 * Handles pill prescriptions on the estimated-prescription base: the usage-times field is bound
 * only for the honeyedPresc type and filled from consultInfo, and updateUI reloads consultInfo
 * from an intent and redraws the screen.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.zenmerix.mp.R;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

public class PillFragment extends EstimatedFragment<ConsultInfoPill> {

    @Override
    public boolean errorSendSpecialCode(String code, String message, Object data) {
        // No special error codes are handled here, so each one is left to the caller.
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void fillTake() {
        // For other prescription types editUsageText can be left unbound, so it is null-checked.
        if (editUsageText != null) {
            editUsageText.setText(consultInfo.getTimes());
        }
        super.fillTake();
    }

    @Override
    public void findTakeView() {
        super.findTakeView();
        //仅蜜丸处方绑定次数输入框
        if (prescType.equals("honeyedPresc")) {
            editUsageText = (FocusChangeEditText2) dividerView.findViewById(R.id.edit_time);
        }
    }

    @Override
    public void updateUI(Intent intent) {
        super.updateUI(intent);
        // The intent's consultInfo replaces the current one; the detail bean is updated only when
        // costHidden is false, then fillUI draws it.
        consultInfo = (ConsultInfoPill) intent.getSerializableExtra("consultInfo");
        if (!costHidden) {
            prescribeDetailBean.setConsultInfo(consultInfo);
        }
        fillUI();
    }

}
