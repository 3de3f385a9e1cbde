/*
 * Shows and edits the patent-medicine part of a prescription on top of CommonTemplateFragment.
 * fillUI copies the medicines, pharmacy and label from consultInfo into the shared fields, draws
 * one row per medicine into topContainer and refreshes the price and cost areas. A row tap
 * launches the editor with those fields. onActivityResult writes the editor's results into
 * consultInfo and then calls fillUI, so the screen is redrawn from consultInfo, and
 * onSaveInstanceState writes the list back before the state is saved.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.EditHerbTcmppActivity;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp;
import com.zenmerix.mvp.bean.prescribe.TcmppHerb;

import java.util.ArrayList;
import java.util.List;

/**
 * Patent-medicine (成药, tcmppPresc) form. Its medicines are listed one per row in the vertical
 * herb layout (layout_container_tcmpp) and edited in EditHerbTcmppActivity (request 1008), whose
 * result replaces the medicines, pharmacy, prices and follow-up fee.
 */
public class TcmppFragment extends CommonTemplateFragment<ConsultInfoTcmpp> {

    @Override
    public boolean errorSendSpecialCode(String errorCode, String errorMsg, Object data) {
        // No tcmpp-specific error codes.
        return false;
    }

    @Override
    public void findTakeView() {
        // The tcmpp usage layout has no dose fields: usage is given per medicine.
    }

    @Override
    public void fillUI() {
        // Everything below reads consultInfo, so consultInfo must be set before fillUI is called.
        commonUI();
        List<TcmppHerb> list = consultInfo.getHerbInfos();
        // Keeps consultInfo's own list rather than a copy, so changes to tcmppHerbList change
        // consultInfo too; a null list becomes a new empty list that consultInfo does not hold.
        tcmppHerbList = list == null ? new ArrayList<>() : list;
        // Each of these three fields is only overwritten by a non-empty value, so an empty
        // pharmacy id, name or label in consultInfo leaves the earlier value in place.
        if (!TextUtils.isEmpty(consultInfo.getPharmacyId())) pharmacyId = consultInfo.getPharmacyId();
        if (!TextUtils.isEmpty(consultInfo.getPharmacyName())) pharmacyName = consultInfo.getPharmacyName();
        if (!TextUtils.isEmpty(consultInfo.getPrescLabel())) prescLabel = consultInfo.getPrescLabel();
        showTcmppHerbs();
        // A missing price is shown as "0", while the cost detail below still gets the raw,
        // possibly empty, price.
        updateHerbPrice(TextUtils.isEmpty(consultInfo.getHerbPrice()) ? "0" : consultInfo.getHerbPrice());
        updateSummaryVisibility();
        // With costs shown, the optional fields and the cost breakdown are filled; with costs
        // hidden, only the template's optional fields are.
        if (!costHidden) {
            fillOptional();
            fillCostDetail(consultInfo.getHerbPrice(), consultInfo.getCostDetail(),
                    prescribeDetailBean.isConsultFeeShow(), prescribeDetailBean.getConsultFee());
        } else {
            fillOptionalTpl();
        }
    }

    /** 清空 empties the medicines held by consultInfo too, which fillUI lists again. */
    @Override
    public void clearHerbSpecial(JsonObject result) {
        tcmppHerbList.clear();
        super.clearHerbSpecial(result);
    }

    /** One row per medicine: name, then quantity and usage; a tap opens the editor. */
    public final void showTcmppHerbs() {
        // Returning here also leaves the clear button's enabled state unchanged.
        if (topContainer == null) return;
        topContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (TcmppHerb herb : tcmppHerbList) {
            View row = inflater.inflate(R.layout.item_tcmpp_herb, topContainer, false);
            ((TextView) row.findViewById(R.id.tv_herb_title)).setText(herb.getTitle());
            // Example: weight 2, unit "box" and method "after meals" give "2box  after meals"; a
            // null unit adds nothing, and an empty method drops the two spaces as well.
            String usage = herb.getWeight() + (herb.getUnit() == null ? "" : herb.getUnit())
                    + (TextUtils.isEmpty(herb.getMethod()) ? "" : "  " + herb.getMethod());
            ((TextView) row.findViewById(R.id.tv_herb_usage)).setText(usage);
            row.setOnClickListener(v -> jumpEditHerb());
            topContainer.addView(row);
        }
        // Clearing is offered only when at least one medicine is listed.
        tvClearHerb.setEnabled(!tcmppHerbList.isEmpty());
    }

    @Override
    public void jumpEditHerb(boolean showMultipleDialog) {
        EditHerbTcmppActivity.JumpIntent(mContext, costHidden, "", tcmppHerbList, inquiryUrl, snapshotId,
                pharmacyId, topicId, patientId, prescType, pharmacyName, prescLabel, getSelectedArea(),
                herbUnit, "", tplId, getPrescribeParams());
    }

    @Override
    public void updateUI(Intent intent) {
        super.updateUI(intent);
        // Replaces consultInfo wholesale after the base class has handled the intent; the cast
        // fails if the extra is some other type.
        consultInfo = (ConsultInfoTcmpp) intent.getSerializableExtra("consultInfo");
        if (!costHidden) {
            prescribeDetailBean.setConsultInfo(consultInfo);
        }
        fillUI();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Super runs for every result, but only an OK result of request 1008 that carries data
        // goes further.
        if (requestCode != 1008 || resultCode != Activity.RESULT_OK || data == null) return;
        List<TcmppHerb> list = (List<TcmppHerb>) data.getSerializableExtra(EditHerbTcmppActivity.INTENT_HERB_LIST);
        // Stores a fresh copy, so consultInfo does not share the list object the intent delivered;
        // fillUI then points tcmppHerbList at this copy.
        consultInfo.setHerbInfos(list == null ? new ArrayList<>() : new ArrayList<>(list));
        // Set even when the extra is missing, giving null; fillUI then keeps the previous
        // pharmacyId and pharmacyName because it skips empty values.
        consultInfo.setPharmacyId(data.getStringExtra(EditHerbTcmppActivity.INTENT_PHARMACY_ID));
        consultInfo.setPharmacyName(data.getStringExtra(EditHerbTcmppActivity.INTENT_PHARMACY_NAME));
        String unit = data.getStringExtra(EditHerbTcmppActivity.INTENT_HERB_UNIT);
        // An empty unit keeps the unit consultInfo already had.
        if (!TextUtils.isEmpty(unit)) {
            consultInfo.setHerbUnit(unit);
        }
        String price = data.getStringExtra(EditHerbTcmppActivity.INTENT_HERB_PRICE);
        consultInfo.setHerbPrice(TextUtils.isEmpty(price) ? "0" : price);
        String area = data.getStringExtra("selectedAreaId");
        // The area is only applied when this form sits inside a DDescFragment.
        if (!TextUtils.isEmpty(area) && getParentFragment() instanceof DDescFragment) {
            updateSelectedArea(area);
        }
        fillUI();
        // Defaults to false when the editor sent no flag; the follow-up switch below does the
        // same, and TreatBean is null when it is absent.
        isFollowupServiceDoctor = data.getBooleanExtra(EditHerbTcmppActivity.INTENT_FOLLOW_DOCTOR, false);
        updatePrescFee((ConsultInfo.FollowupTreatDetailBean) data.getSerializableExtra("TreatBean"),
                data.getStringExtra(EditHerbTcmppActivity.INTENT_PRESC_FEE),
                data.getBooleanExtra(EditHerbTcmppActivity.INTENT_FOLLOW_TREAT_SWITCH, false));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Writes the displayed list back so the saved consultInfo holds the current medicines;
        // with no consultInfo, nothing is written.
        if (consultInfo != null) {
            consultInfo.setHerbInfos(tcmppHerbList);
        }
        super.onSaveInstanceState(outState);
    }
}
