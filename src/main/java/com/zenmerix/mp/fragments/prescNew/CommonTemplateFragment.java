/*
 * Base fragment for the prescription and template editing screens, generic over the ConsultInfo
 * subtype each prescription form uses. The "tpl" argument picks one of two modes. Template mode
 * (costHidden true) edits a bare ConsultInfo and skips every cost calculation. Prescription mode
 * loads a PrescribeDetailBean and keeps the herb, processing, follow-up and consult fees in step
 * with a summed total. Dose fields push their values through PrescribePresenterV2p7 and picker
 * fields fetch their options through PickerPresenter. Server error codes from send, save and
 * pharmacy switching become dialogs; their confirmations set flags on SignHerbSingle and resubmit,
 * and those flags ride along in later send and save parameters until finishAfterSend calls
 * setInstanceNull.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.ChooseTplActivity;
import com.zenmerix.mp.activities.DetailedActivity;
import com.zenmerix.mp.activities.DiagNewAct;
import com.zenmerix.mp.activities.DoctorAdviceActivity;
import com.zenmerix.mp.activities.DoctorEntryActivity;
import com.zenmerix.mp.activities.EditHerbAct;
import com.zenmerix.mp.activities.FollowupManagerActivity;
import com.zenmerix.mp.activities.OrderDetailActivity;
import com.zenmerix.mp.activities.PharmacyActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.Unsupport;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mp.utils.IssueSolveKit;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mvp.activity.template.TemplateActivity;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zenmerix.mvp.bean.enumBean.EnumUserType;
import com.zenmerix.mvp.bean.enumBean.PrescTypeEnum;
import com.zenmerix.mvp.bean.followup.FollowUpList.TreatPlanBean;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoConcentrated;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoHerbExternal;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPaste;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPill;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoPowder;
import com.zenmerix.mvp.bean.prescribe.ConsultInfoTcmpp;
import com.zenmerix.mvp.bean.prescribe.CostDetailBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean;
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean;
import com.zenmerix.mvp.bean.prescribe.SpecialUseMap;
import com.zenmerix.mvp.bean.prescribe.UsageSetting;
import com.zenmerix.mvp.db.MultipleManager;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.prescribe.picker.IPickerView;
import com.zenmerix.mvp.function.prescribe.picker.PickerPresenter;
import com.zenmerix.mvp.function.prescribe.v2p7.IPrescribeV2p7View;
import com.zenmerix.mvp.function.prescribe.v2p7.PrescribePresenterV2p7;
import com.zenmerix.mvp.function.template.TemplatePresenter;
import com.zenmerix.mvp.single.ReportDataSingle;
import com.zenmerix.mvp.single.SignHerbSingle;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zenmerix.mvp.util.LogUtil;
import com.zenmerix.mvp.widgets.FocusChangeEditText2;

import config.BaseConfig;

import function.prescribe.detailAndSend.PrescribePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import utils.DialogBuilder;
import utils.DialogHelper;
import utils.SpannableStringUtils;
import utils.SpannableUtil;
import utils.ToastUtil;

public abstract class CommonTemplateFragment<T extends ConsultInfo> extends BaseTemplateFragment<T> implements View.OnClickListener, IPrescribeV2p7View, IPickerView {
    /**
     * Fee picked in the consult-fee dialog, with the free label already mapped to "0". It waits
     * here between saveConsultFee and successSaveConsultFee, which then writes it to the field,
     * the label and the bean.
     */
    public String consultFee;
    /**
     * Alias of the field whose picker was last requested. bindEditTouch sets it just before
     * srGetPicker, and successGetPicker switches on it to send the returned rows to the right
     * field.
     */
    public String pickerType;
    /**
     * Milliseconds taken right after the send request is dispatched. successSend reports it as the
     * start of the send interval.
     */
    public long sendStartTime;
    public DialogDataUtil consultFeeDialog;
    /**
     * Kept in a field so onPickerItemChosen can dismiss the dialog once a row is chosen.
     */
    public DialogDataUtil pickerDialog;
    /**
     * Bound in addCostView. It is visible only when the detail bean marks a follow-up service
     * doctor, and a click opens the follow-up manager.
     */
    public TextView followupSettingView;
    public PrescribePresenterV2p7 prescribePresenter;
    public PickerPresenter pickerPresenter;
    /**
     * Stored so that dismissPatientRefused can close it from inside its own callback.
     */
    public DialogUtil patientRefusedDialog;
    public DialogUtil patientConfirmDialog;
    /**
     * Template-name dialog. successSaveTpl dismisses it only after the server confirms the save,
     * so the entered name stays on screen if saving fails.
     */
    public DialogHelper saveTplDialog;
    /**
     * Set to "template" after a checkTemplate error, otherwise to the "from" value of a send
     * error. After a confirmation dialog, onSubmitClicked uses it to send the retry back through
     * template checking or on to sending.
     */
    public String sendSource;
    /**
     * Name typed into the template dialog by saveTemplateWithName; srSaveTplPresc sends it as
     * templateTitle.
     */
    public String templateName;
    /**
     * Dialog for error 1078. Its discard path dismisses it explicitly.
     */
    public DialogHelper pharmacyChangeDialog;
    @BindString(R.string.clearAlert)
    public String clearAlert;
    @BindString(R.string.clearHerbs)
    public String clearHerbs;
    @BindColor(R.color.cool_grey)
    public int colorCoolGrey;
    /**
     * Template id read from the arguments in template mode only. It is forwarded to herb editing
     * and the price-detail screen.
     */
    public String tplId;
    public DialogDataUtil seeBeforeBuyDialog;
    /**
     * Copied from consultInfo in commonUI. When true, checkData skips the total, daily and times
     * checks, srGetPicker sends the total field as specialNum, and a tap on the daily field asks
     * for a total first.
     */
    public boolean isSpecialUse;
    @BindString(R.string.noClear)
    public String noClear;
    @BindString(R.string.noSendAtMoment)
    public String noSendAtMoment;
    /**
     * Prescription-mode model taken from the arguments or from saved state. onCreate never assigns
     * it in template mode, so there it stays null.
     */
    public PrescribeDetailBean<T> prescribeDetailBean;
    @BindString(R.string.sendPrescribe)
    public String sendPrescribe;
    @BindString(R.string.calculationPrescFee)
    public String strCalculationPrescFee;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.consultFeeFail)
    public String strConsultFeeFail;
    @BindString(R.string.continueSend)
    public String strContinueSend;
    @BindString(R.string.costGone)
    public String strCostGone;
    @BindString(R.string.costVisible)
    public String strCostVisible;
    @BindString(R.string.dailyMinTotal)
    public String strDailyMinTotal;
    @BindString(R.string.dialogContentFollowup)
    public String strDialogContentFollowup;
    @BindString(R.string.gotoSetting)
    public String strGotoSetting;
    @BindString(R.string.herbExternalPrice)
    public String strHerbExternalPrice;
    @BindString(R.string.herbFormatPrice)
    public String strHerbFormatPrice;
    @BindString(R.string.i_get_it)
    public String strIGet;
    @BindString(R.string.IKnow)
    public String strIKnow;
    @BindString(R.string.modifyHerb)
    public String strModifyHerb;
    @BindString(R.string.noSend)
    public String strNoSend;
    @BindString(R.string.ok)
    public String strOk;
    @BindString(R.string.reservistContent)
    public String strReservistContent;
    @BindString(R.string.reservistContentTwo)
    public String strReservistContentTwo;
    @BindString(R.string.rmb)
    public String strRmb;
    @BindString(R.string.saveTemplateSuccess)
    public String strSaveTplSuccess;
    @BindString(R.string.sureHerb)
    public String strSureHerb;
    @BindString(R.string.sureSend)
    public String strSureSend;
    @BindString(R.string.waitPatientConfirm)
    public String strToConfirm;
    @BindString(R.string.tipTotal)
    public String tipTotal;
    @BindString(R.string.tipTotal2)
    public String tipTotal2;
    @BindString(R.string.toastAddHerb)
    public String toastAddHerb;
    @BindString(R.string.toastDailyGTTotal)
    public String toastDailyGTTotal;
    @BindString(R.string.toastMinDailyNum)
    public String toastMinDailyNum;
    @BindString(R.string.toastMinGramNum)
    public String toastMinGramNum;
    @BindString(R.string.toastMinTime)
    public String toastMinTime;
    @BindString(R.string.toastMinTotalNum)
    public String toastMinTotalNum;
    @BindString(R.string.toastTake)
    public String toastTake;
    @BindString(R.string.toastWriteSpecialUsage)
    public String toastWriteSpecialUsage;
    @BindString(R.string.toastWriteTotalNum)
    public String toastWriteTotalNum;
    @BindDimen(R.dimen.x5)
    public int x5;
    /**
     * Starts true and is replaced by the "overlayUsage" extra when request 1010 returns RESULT_OK.
     */
    public boolean overlayUsage = true;
    /**
     * Caches one TextWatcher per field alias. bindEditWatcher can then remove the exact instance
     * it added before binding again, so repeated setEditable calls never stack watchers that post
     * the same value twice.
     */
    public HashMap<String, TextWatcher> textWatchers = new HashMap<>();

    /**
     * Builds a prescription-mode fragment by reflection. The argument keys match the ones onCreate
     * reads in its non-template branch, and with no "tpl" key costHidden reads as false. If the
     * class has no accessible no-argument constructor, the exception is printed and null is
     * returned, so callers get null instead of a crash.
     */
    public static <A extends ConsultInfo,C extends CommonTemplateFragment<?>> C newInstance(String statusType, String patientId, PrescribeDetailBean<A> detailBean, String inquiryUrl, String topicId,Class<C> createClazz) {
        C fragment = null;
        try {
            fragment = createClazz.newInstance();
            Bundle args = new Bundle();
            args.putString("statusType", statusType);
            args.putString("patientId", patientId);
            args.putString("inquiryUrl", inquiryUrl);
            args.putString("topicId", topicId);
            args.putSerializable("prescribeModel", detailBean);
            fragment.setArguments(args);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }


    /**
     * Builds a template-mode fragment. The "tpl" boolean is stored as costHidden, and onCreate
     * reads consultInfoModel and tplId only when that flag is true. The model is cast to
     * Serializable, so passing a type that does not implement it throws ClassCastException.
     */
    public static <C, T> C newInstance(boolean costHidden, String prescType, String tplId, T model,Class<C> createClazz) {
        C fragment = null;
        try {
            fragment = createClazz.newInstance();
            Bundle args = new Bundle();
            args.putBoolean("tpl", costHidden);
            args.putString("statusType", prescType);
            args.putString("tplId", tplId);
            args.putSerializable("consultInfoModel", (Serializable) model);
            ((CommonTemplateFragment) fragment).setArguments(args);
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        LogUtil.Companion.dMethodName("lifeCycle",true);
        // Without arguments nothing is loaded, and consultInfo stays whatever the base class
        // holds.
        if (args != null) {
            costHidden = args.getBoolean("tpl", false);
            if (costHidden) {
                // Saved state wins over the arguments so edits survive recreation. The
                // "consultInfo" and "prescType" keys are the ones onSaveInstanceState writes.
                if (savedInstanceState != null) {
                    consultInfo = (T) savedInstanceState.getSerializable("consultInfo");
                    prescType = savedInstanceState.getString("prescType");
                } else {
                    consultInfo = (T) args.getSerializable("consultInfoModel");
                    prescType = args.getString("statusType");
                }
                tplId = args.getString("tplId");
                // Pharmacy id, name and label go into base fields because later requests read
                // those fields, not consultInfo, so a pharmacy switch only has to update the
                // fields.
                pharmacyName = consultInfo.getPharmacyName();
                pharmacyId = consultInfo.getPharmacyId();
                prescLabel = consultInfo.getPrescLabel();

            } else {
                if (savedInstanceState != null) {
                    // "prescrible" is the key onSaveInstanceState uses for the detail bean, which
                    // carries the follow-up switch and the service-doctor flag at the time it was
                    // saved.
                    prescribeDetailBean = (PrescribeDetailBean<T>) savedInstanceState.getSerializable("prescrible");
                    prescType = savedInstanceState.getString("prescType");
                } else {
                    prescribeDetailBean = (PrescribeDetailBean<T>) args.getSerializable("prescribeModel");
                    prescType = args.getString("statusType");
                }
                inquiryUrl = args.getString("inquiryUrl");
                topicId = args.getString("topicId");
                patientId = args.getString("patientId");
                // A null or empty patient id becomes "", so the equals calls in finishAfterSend
                // and the request maps never see null.
                if (TextUtils.isEmpty(patientId)) {
                    patientId = "";
                }
                // In prescription mode consultInfo comes from the detail bean, so both refer to
                // the same object and updates through either one are shared.
                consultInfo = prescribeDetailBean.getConsultInfo();
                pharmacyName = consultInfo.getPharmacyName();
                pharmacyId = consultInfo.getPharmacyId();
                prescLabel = consultInfo.getPrescLabel();
                snapshotId = prescribeDetailBean.getPatientInfo().getSnapshotId();
                isFollowupServiceDoctor = prescribeDetailBean.isFollowupServiceDoctor();
                // herbReady mirrors the server follow-up switch. updatePrescFee and
                // successClearHerb change it later, and getFollowupFee returns 0 while it is
                // false.
                herbReady = prescribeDetailBean.isFollowupSwitch();
            }
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.Companion.dMethodName("lifeCycle", true);
        // prescribePresenter is dereferenced without a check, so initPresenter must have run
        // before the fragment is destroyed.
        prescribePresenter.destroy();
        super.onDestroy();
    }

    /**
     * Fills the UI shared by all prescription forms from consultInfo: an optional fixed-daily
     * toast, the special-use flag, a server toast, the herb unit, the pharmacy header and the herb
     * tip. isSpecialUse is only refreshed here, so checkData and the pickers rely on this running
     * first.
     */
    public void commonUI() {
        if (!TextUtils.isEmpty(consultInfo.getFixDailyNumStr())) {
            ToastUtil.showCenter(mContext.getApplicationContext(), consultInfo.getFixDailyNumStr());
        }
        isSpecialUse = consultInfo.isSpecialUse();
        showToastTip(consultInfo.getToast());
        updateHerbUnit(consultInfo.getHerbUnit());
        fillPharmacy();
        updateHerbTip();
    }

    /**
     * Template-mode version of fillOptional. It sets only the optional-view visibility and the
     * doctor advice, because template mode has no fees.
     */
    public void fillOptionalTpl() {
        showOptionalView();
        if (prescType.equals("externalPresc")) {
            layoutDoctorAdvice.setVisibility(View.GONE);
        } else {
            layoutDoctorAdvice.setVisibility(View.VISIBLE);
            etDoctorAdvice.setText(consultInfo.getDoctorAdvice());
        }
    }

    /**
     * Applies the server usage setting to the four dose fields: total, daily, gram and times.
     * Without a usage setting, nothing is changed and no listeners are bound.
     */
    public void setEditable() {
        UsageSetting usageSetting = consultInfo.getUsageSetting();
        if (usageSetting != null) {
            setViewOption(editNoteText, "totalNum", usageSetting.getTotalNumType());
            setViewOption(editTakeText, "dailyNum", usageSetting.getDailyNumType());
            setViewOption(editExtraText, "gramNum", usageSetting.getGramNumType());
            setViewOption(editUsageText, "times", usageSetting.getTimesType());
            // Must follow the setViewOption calls, because bindEditWatcher picks a focus listener
            // or a text watcher from the editable flag that setViewOption has just set. The total
            // field is left out of setTextMonitor.
            setTextMonitor();
        }
    }

    @Override
    public void fillPharmacy() {
        // These locals shadow the fields of the same names, so the header always shows
        // consultInfo's values, even when the fields were changed by a pharmacy selection.
        String prescPic = consultInfo.getPrescPic();
        String prescLabel = consultInfo.getPrescLabel();
        String pharmacyName = consultInfo.getPharmacyName();
        ImgLoadUtil.loadDefaultSquare(this, prescPic, imgPharmacy);
        String pharmacyLogo = consultInfo.getPharmacyLogo();
        // An empty logo URL clears the image with resource 0 instead of leaving the previous
        // pharmacy's logo in place.
        if (TextUtils.isEmpty(pharmacyLogo)) {
            imgLogo.setImageResource(0);
        } else {
            ImgLoadUtil.loadDefaultSquare(this, pharmacyLogo, imgLogo);
        }
        tvPharmacy.setText(prescLabel);
        tvSurplusPharmacy.setText(pharmacyName);
    }

    @Override
    public void successGetPicker(List<List<String>> rows) {
        // Routes picker rows by the alias saved in pickerType. gramNum goes to a hook because its
        // rows need extra handling, and unknown aliases are ignored.
        switch (pickerType) {
            case "totalNum":
                showPickerDialog(rows, editNoteText);
                break;
            case "times":
                showPickerDialog(rows, editUsageText);
                break;
            case "gramNum":
                getGramPickerList(rows);
                break;
            case "courseNum":
                showPickerDialog(rows, editRemarkText);
                break;
            case "dailyNum":
                showPickerDialog(rows, editTakeText);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for gram-number pickers. It is empty here, so gram pickers show nothing unless a
     * subclass overrides it.
     */
    public void getGramPickerList(List<List<String>> rows) {
    }

    @Override
    public void successGetConsultFee(DiagnosisFeeBean bean) {
        showConsultFeeDialog(bean);
    }

    @Override
    public void successOralAndExternalChange(Object data) {

    }

    @Override
    public void successClearHerb(Object data) {
        // The reply is turned into a Gson tree to pull out the follow-up treatment detail. The
        // follow-up switch is then forced off and the fee reset to "0", because an empty herb list
        // cannot carry a follow-up fee.
        JsonObject dataJSON = gson.toJsonTree(data).getAsJsonObject();
        herbReady = false;
        ConsultInfo.FollowupTreatDetailBean bean = gson.fromJson(dataJSON.get("followupTreatDetail"), ConsultInfo.FollowupTreatDetailBean.class);
        clearHerbSpecial(dataJSON);
        updatePrescFee(bean, "0", herbReady);
    }

    @Override
    public void successSaveTpl() {
        ToastUtil.showCenter(mContext, strSaveTplSuccess);
        saveTplDialog.dismiss();
    }

    @Override
    public void errorSaveTpl(String errCode, String msg, Object object) {
        // Template-save errors go through the same code handling as send errors, so the same
        // confirmation dialogs apply.
        errorSend(errCode, msg, object);
    }

    @Override
    public void errorPostNumParam() {

    }

    @Override
    public void errorPostTotalNum() {
        if (editPrescFee != null) {
            // The null check guards forms that have no prescription-fee field.
            editPrescFee.changeState(3);
        }
    }

    /**
     * Shows the message and puts the field into state -1; the null editText case is used by the
     * herb-list check, which has no field to mark.
     */
    public void toast(String msg, FocusChangeEditText2 editText) {
        ToastUtil.showCenter(mContext.getApplicationContext(), msg);
        if (editText != null) {
            editText.changeState(-1);
        }
    }

    /**
     * Same as toast, but also empties the field. Error 1088 uses it for the gram field.
     */
    public void toastAndClear(String msg, FocusChangeEditText2 editText) {
        ToastUtil.showCenter(mContext.getApplicationContext(), msg);
        if (editText != null) {
            editText.changeState(-1);
            editText.setText("");
        }
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        prescribePresenter = new PrescribePresenterV2p7(mContext, this);
        pickerPresenter = new PickerPresenter(mContext, this);
    }


    @Override
    public void errorChangePharmacy(String errCode, String msg, JsonObject msgCmp, HashMap<String, Object> value) {
        // Each value entry falls back to "" or false when absent, so the retry maps built below
        // never hold null for these keys.
        Object pharmacyIdObj = value.get("pharmacyId");
        String pharmacyId = pharmacyIdObj != null ? (String) pharmacyIdObj : "";
        Object prescTypeObj = value.get("prescType");
        String prescType = prescTypeObj != null ? (String) prescTypeObj : "";
        Object drugTypeIdObj = value.get("drugTypeId");
        String drugTypeId = drugTypeIdObj != null ? (String) drugTypeIdObj : "";
        Object pharmacyOnlyObj = value.get("pharmacyOnly");
        boolean pharmacyOnly = pharmacyOnlyObj != null ? (boolean) pharmacyOnlyObj : false;
        switch (errCode) {
            case "1067":
            case "1068":
                // Codes 1067 and 1068 read errTitle and errMessage from msgCmp, then offer a retry
                // map. That map turns checkSpecialUse and pharmacySwitchNew off and passes
                // canNotDecoct and onlyDecoctRegion on.
                String errTitle = msgCmp.get("errTitle").getAsString();
                String errMessage = msgCmp.get("errMessage").getAsString();
                Object canNotDecoctObj = value.get("canNotDecoct");
                Object onlyDecoctRegionObj = value.get("onlyDecoctRegion");
                int decoctIdx = getDecoctIdx();
                // When the server gives no canNotDecoct, the form's own decoction index is used,
                // which is -1 from getDecoctIdx unless a subclass overrides it.
                int canNotDecoct = canNotDecoctObj != null ? ((int) canNotDecoctObj) : decoctIdx;
                String onlyDecoctRegion = onlyDecoctRegionObj != null ? (String) onlyDecoctRegionObj : "";
                HashMap<String, Object> map = new HashMap<>();
                map.put("checkSpecialUse", false);
                map.put("pharmacySwitchNew", false);
                map.put("canNotDecoct", canNotDecoct);
                map.put("onlyDecoctRegion", onlyDecoctRegion);
                showSpecialUsageDialog(drugTypeId, prescType, pharmacyId, pharmacyOnly, map, errMessage, errTitle);
                break;
            case "1078":
                // Code 1078 expects a two-line message: line one is the title and line two is the
                // content. The left button calls retainHerbsAndSwitch, which sends
                // retainHerbsConfirm 1; the right calls discardHerbsAndSwitch, which sends 2.
                String[] strArray = msg.split("\n");
                pharmacyChangeDialog = new DialogBuilder(mContext)
                        .setTitle(strArray[0])
                        .setShowTitle(true)
                        .setTitleLineSpace(x5)
                        .setContent(strArray[1]).setLeftStr("不保留").setRightStr("保留")
                        .setLeftClickListener(() -> retainHerbsAndSwitch(drugTypeId, prescType, pharmacyId, pharmacyOnly))
                        .setRightClickListener(() -> discardHerbsAndSwitch(drugTypeId, prescType, pharmacyId, pharmacyOnly))
                        .create()
                        .show();
                break;
            default:
                ToastUtil.showCenter(mContext.getApplicationContext(), msg);
                break;
        }
    }

    /**
     * Re-runs the switch with retainHerbsConfirm 1. That value overrides the 0 that
     * getPrescribeParams puts in, because changePharmacyMap is merged last.
     */
    private void retainHerbsAndSwitch(String drugTypeId, String prescType, String pharmacyId, boolean pharmacyOnly) {
        HashMap<String, Object> paramsChangePharmacy = new HashMap<>();
        paramsChangePharmacy.put("retainHerbsConfirm", 1);
        srPharmacyAndTypeSwitch(drugTypeId, prescType, pharmacyId, pharmacyOnly, paramsChangePharmacy);
    }

    private void discardHerbsAndSwitch(String drugTypeId, String prescType, String pharmacyId, boolean pharmacyOnly) {
        // Dismissed before the request so the dialog is not left open while the new fragment
        // loads.
        pharmacyChangeDialog.dismiss();
        HashMap<String, Object> paramsChangePharmacy = new HashMap<>();
        paramsChangePharmacy.put("retainHerbsConfirm", 2);
        // retainHerbsConfirm 2 is the value that makes successChangePharmacy move the stored
        // multi-patient records to the new prescription type.
        srPharmacyAndTypeSwitch(drugTypeId, prescType, pharmacyId, pharmacyOnly, paramsChangePharmacy);
    }

    /**
     * Lists the patients from the parent fragment whose presc bitmask allows the current
     * prescription type. With no parent the list is empty, and patients with presc 0 are always
     * skipped.
     */
    @NotNull
    public final List<PrescribeDetailBean.MultiPatient> getMultiPatientList() {
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        List<PrescribeDetailBean.MultiPatient> multiPatients = new ArrayList<>();
        if (null != dDescFragment) {
            multiPatients.addAll(dDescFragment.getMultiPatient());
        }
        List<PrescribeDetailBean.MultiPatient> multiExitPrescribePatient = new ArrayList<>();
        for (PrescribeDetailBean.MultiPatient multiPatient : multiPatients) {
            int presc = multiPatient.getPresc();
            if (presc == 0) {
                continue;
            }
            // For the TCMPP type, a patient passes when their mask shares the TCMPP bit. For any
            // other type, a patient passes unless their mask is exactly the TCMPP value. If that
            // value parsed to 2, masks 2 and 3 pass for TCMPP, while for other types 3 passes and
            // 2 does not.
            boolean supportPrescribe = prescType.equals(PrescTypeEnum.TCMPP.getPid()) ? ((presc & Integer.parseInt(PrescTypeEnum.TCMPP.getType())) != 0) : (presc != Integer.parseInt(PrescTypeEnum.TCMPP.getType()));
            if (supportPrescribe) {
                multiExitPrescribePatient.add(multiPatient);
            }
        }
        return multiExitPrescribePatient;
    }

    public void jumpEditHerb() {
        jumpEditHerb(false);
    }

    /**
     * Opens herb editing with the current herbs, pharmacy, area, supplement text, full switch
     * parameters and eligible multi-patients. showMultipleDialog comes from the multiple-change
     * button.
     */
    public void jumpEditHerb(boolean showMultipleDialog) {
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        // pathInfo is "symptom,bianbing" from the parent fragment, or "" when there is no parent
        // (template mode).
        String pathInfo = dDescFragment == null ? "" : (dDescFragment.getPatientSymptom() + "," + dDescFragment.getBianbing());
        if (prescType.equals(PrescTypeEnum.PASTE.getPid())) {
            // For paste prescriptions an "appBackground" event fires before the herb editor opens.
            MsgCenter.fireNull("appBackground");
        }
        String area = getSelectedArea();
        HashMap<String, Object> paramsSwitch = getPrescribeParams();
        EditHerbAct.JumpIntent(mContext, getHerbs(), inquiryUrl, snapshotId, topicId, prescType, pharmacyName,
                prescLabel, area, getString(editSupplement), showMultipleDialog, tplId, pathInfo, paramsSwitch, getMultiPatientList());
    }

    public void jumpHerbPriceDetail() {
        // TCMPP prescriptions have no price-detail page, so this returns without opening anything.
        if ("tcmppPresc".equals(prescType)) {

            return;
        }
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        String pathInfo = dDescFragment == null ? "" : (dDescFragment.getPatientSymptom() + "," + dDescFragment.getBianbing());
        String area = getSelectedArea();
        HashMap<String, Object> paramsSwitch = getPrescribeParams();
        // Same arguments as jumpEditHerb except showMultipleDialog, which is false, and a trailing
        // true for the detail screen.
        DetailedActivity.Companion.JumpIntent(mContext, getHerbs(), inquiryUrl, snapshotId, topicId, prescType, pharmacyName, prescLabel, area, false, tplId, pathInfo, paramsSwitch,true);
    }

    @Override
    public boolean checkData() {
        // TCMPP herbs live in a separate list, so emptiness is checked against getTcmppHerb rather
        // than getHerbs.
        if ("tcmppPresc".equals(prescType)) {
            if (getTcmppHerb() == null || getTcmppHerb().size() == 0) {
                toast(toastAddHerb, null);
                return false;
            }
        } else {
            if (getHerbs() == null || getHerbs().size() == 0) {
                toast(toastAddHerb, null);
                return false;
            }
        }


        // In special-use mode, total, daily and times are left to the server, so only the gram
        // field is checked afterwards. Each check shows its own toast and stops at the first
        // failure.
        if (!isSpecialUse) {
            // 总数
            if (editNoteText != null) {
                if (TextUtils.isEmpty(getString(editNoteText))) {
                    toast(toastTake, editNoteText);
                    return false;
                }
                // The emptiness check must come first, because parseDouble throws on an empty
                // string. A value of 0 is rejected separately, with its own message.
                double floatTotalStr = Double.parseDouble(getString(editNoteText));
                if (floatTotalStr == 0) {
                    toast(toastMinTotalNum, editNoteText);
                    return false;
                }
            }
            // 每日数量
            if (editTakeText != null) {
                if (TextUtils.isEmpty(getString(editTakeText))) {
                    toast(toastTake, editTakeText);
                    return false;
                }
                double floatTakeStr = Double.parseDouble(getString(editTakeText));
                if (floatTakeStr == 0) {
                    toast(toastMinDailyNum, editTakeText);
                    return false;
                }
                // For external prescriptions the daily dose may not exceed the total; for example
                // daily 3 with total 2 is rejected, while 2 and 2 pass.
                if (prescType.equals("externalPresc")) {
                    if (editNoteText != null) {
                        if (Double.parseDouble(getString(editTakeText)) > Double.parseDouble(getString(editNoteText))) {
                            toast("每日剂数需小于等于总剂数", editTakeText);
                            return false;
                        }
                    }
                }

            }
            // 每日次数
            if (editUsageText != null) {
                if (TextUtils.isEmpty(getString(editUsageText))) {
                    toast(toastTake, editUsageText);
                    return false;
                }
                double floatUsageStr = Double.parseDouble(getString(editUsageText));
                if (floatUsageStr == 0) {
                    toast(toastMinTime, editUsageText);
                    return false;
                }
            }
        }

        // 每次剂量
        if (editExtraText != null) {
            if (TextUtils.isEmpty(getString(editExtraText))) {
                toast(toastTake, editExtraText);
                return false;
            }
            double floatExtraStr = Double.parseDouble(getString(editExtraText));
            if (floatExtraStr == 0) {
                toast(toastMinGramNum, editExtraText);
                return false;
            }
        }

        return true;
    }

    @Override
    public void successPostNumParam(ConsultInfo.FollowupTreatDetailBean detailBean, String prescFee, boolean switchOn) {
        // The server has accepted a dose parameter, so its follow-up detail, fee and switch are
        // applied.
        updatePrescFee(detailBean, prescFee, switchOn);
    }

    @Override
    public void successPostTotalNum(ConsultInfo.FollowupTreatDetailBean detailBean, String adviceInfo, String prescFee, boolean switchOn) {
        // An empty total field counts as "0" when compared with the server's echo.
        String strNum = getString(editNoteText);
        if (TextUtils.isEmpty(strNum)) {
            strNum = "0";
        }
        // If the server answered for a different total than the field now shows (for example the
        // user typed 7 while a request for 5 was in flight), the current value is posted again.
        // Fees are refreshed only once the echo matches.
        if (!strNum.equals(adviceInfo)) {
            prescribePresenter.postTotalNum(patientId, strNum, costHidden);
        } else {
            updatePrescFee(detailBean, prescFee, switchOn);
        }
    }

    @Override
    public void successSend(String msg) {
        // Navigation runs before the stored multi-patient drafts for this patient are deleted and
        // before the send timing is reported from sendStartTime to now.
        finishAfterSend(msg);
        MultipleManager.Companion.getInstance(mContext).deleteAllByPatientId(patientId, BaseConfig.EUID);
        ReportDataSingle.getInstance().reportData(mContext, sendStartTime, System.currentTimeMillis(), System.currentTimeMillis(), "Statistic_prescribeSend");

    }

    /**
     * Fires the topic, order and close events, clears the SignHerbSingle confirmation flags, then
     * leaves the screen. The exit depends on whether the patient id is the no-patient marker,
     * "emptyPatient" or a real patient, and student doctors always just finish with a submitted
     * toast.
     */
    public final void finishAfterSend(String msg) {
        MsgCenter.fireNull("UPDATE_TOPIC_MSG");
        MsgCenter.fireNull("UPDATE_ORDER_LIST");
        MsgCenter.fireNull("close_ungenerate");
        SignHerbSingle.getInstance().setInstanceNull();
        // The no-patient and emptyPatient branches open the order detail for the marker id. Real
        // patients return to their topic when topicId is set, or close with a toast when it is
        // not.
        if (patientId.equals(EnumRemoteType.NOPATIENT.getType())) {
            ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.send_ok_toast_simple));
            MsgCenter.fireNull("CLOSE_DIRECT");
            if (BaseConfigration.doctorType.equals("student")) {
                ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.diag_submit));
                ((Activity) mContext).finish();
                return;
            }
            OrderDetailActivity.jumpIntent(EnumRemoteType.NOPATIENT.getType(), mContext, patientId, "", msg);
            ((Activity) mContext).finish();
        } else if (patientId.equals("emptyPatient")) {
            if (BaseConfigration.doctorType.equals("student")) {
                ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.diag_submit));
                ((Activity) mContext).finish();
                return;
            }
            OrderDetailActivity.jumpIntent("emptyPatient", mContext, patientId, "", msg);
            ((Activity) mContext).finish();
        } else {
            if (BaseConfigration.doctorType.equals("student")) {
                ((Activity) mContext).finish();
                ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.diag_submit));
                return;
            }
            if (!TextUtils.isEmpty(topicId)) {
                TopicManager.getInstance(mContext).enterTopicById(mContext, topicId);
                MsgCenter.fireNull("UpdateReminder");
                ((Activity) mContext).finish();
            } else {
                ((Activity) mContext).finish();
                MsgCenter.fireNull("CLOSE_DIRECT");
                ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.send_ok_toast));
            }
        }
    }

    @Override
    public void successSaveConsultFee() {
        // Runs only after the server accepts the fee, so the field, the label and the bean keep
        // showing the old fee if saving fails.
        editConsultFee.setText(formatFee(consultFee));
        consultFeeDialog.dismiss();
        setConsultFee(consultFee);
    }


    /**
     * Prescription-mode entry point. It reads every optional value from prescribeDetailBean, so it
     * needs the non-template branch of onCreate.
     */
    public void fillOptional() {
        fillOptional(
                prescribeDetailBean.isPrescCanAddFee(),
                prescribeDetailBean.getConsultInfo().getCostDetail().getPrescFee(),
                prescribeDetailBean.isConsultFeeShow(),
                prescribeDetailBean.getConsultFee(),
                consultInfo.getDoctorAdvice(),
                prescribeDetailBean.getHideWeight());
    }

    public void fillOptional(boolean isPrescCanAddFee, String prescFee, boolean isConsultFeeShow, String consultFee, String doctorAdvice, int hideWeight) {
        // specReady records whether a prescription fee can be added. It controls the fee summary
        // row here, and getFollowupFee returns 0 while it is false.
        specReady = isPrescCanAddFee;
        // The fee row shows only when a fee can be added and detail fees are not hidden. A patient
        // whose source matches the Baidu user type shows it regardless, and refreshPrescFeeView
        // then locks it.
        if (isPrescCanAddFee && prescribeDetailBean.getHideDetailFee() == 0) {
            layoutPrescFee.setVisibility(View.VISIBLE);

        } else {
            layoutPrescFee.setVisibility(View.GONE);
        }
        if (prescribeDetailBean.getPatientInfo().getPatientSource()
                .equals(EnumUserType.USER_BAIDU.getSource())) {
            layoutPrescFee.setVisibility(View.VISIBLE);
        }
        herbSummaryLayout.setVisibility(specReady ? View.VISIBLE : View.GONE);
        //处方费数值
        this.prescFee = prescFee;
        refreshPrescFeeView();
        if (isConsultFeeShow) {
            layoutConsultFee.setVisibility(View.VISIBLE);
            // A consult fee of 0 leaves the field's existing text (its hint) instead of writing
            // the free label.
            if (Double.parseDouble(consultFee) > 0) {
                editConsultFee.setText(formatFee(consultFee));
            }
        } else {
            layoutConsultFee.setVisibility(View.GONE);
        }
        // hideWeight 1 shows the no option and any other value shows the yes option.
        // onSeeBeforeBuySelected and the request maps reverse this mapping.
        editSeeBeforeBuy.setText(hideWeight == 1 ? "否" : "是");

        if (prescType.equals("externalPresc")) {
            layoutDoctorAdvice.setVisibility(View.GONE);
        } else {
            layoutDoctorAdvice.setVisibility(View.VISIBLE);
            etDoctorAdvice.setText(doctorAdvice);
        }

        showOptionalView();

    }

    /**
     * Builds the common request map for herb editing, pharmacy selection and switching: patient
     * fields, dose fields and the form's special switch fields, plus defaults such as
     * retainHerbsConfirm 0 and pharmacySwitchNew true.
     */
    public HashMap<String, Object> getPrescribeParams() {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, Object> patientMap = getPatientParams();
        HashMap<String, Object> doseMap = getDoseParams();
        HashMap<String, Object> paramsSwitch = paramsSpecialChangePharmacy();
        map.put("from", "presc");
        map.put("fromTpl", costHidden);
        map.put("selectedAreaId", getSelectedArea());
        map.put("retainHerbsConfirm", 0);
        map.put("pharmacySwitchNew", true);
        map.put("pharmacyId", pharmacyId);
        map.put("herbUnit", herbUnit);
        map.put("hideWeight", getString(editSeeBeforeBuy).equals("是") ? 0 : 1);
        // putAll runs after the fixed keys, so patient, dose and form-specific maps override them
        // on any shared key. The form-specific map is merged last and wins.
        map.putAll(patientMap);
        map.putAll(doseMap);
        map.putAll(paramsSwitch);
        return map;
    }

    /**
     * Turns a fee string into display text. "0" and anything numerically zero (such as "0.00")
     * become the free label, and other values go into the strRMB format. A non-numeric fee makes
     * parseDouble throw.
     */
    public final String formatFee(String fee) {
        String value;
        if (TextUtils.equals("0", fee)) {
            value = "免费";
        } else if (Double.parseDouble(fee) != 0) {
            value = String.format(strRMB, fee);
        } else {
            value = "免费";
        }
        return value;
    }

    public final void setConsultFee(String consultFee) {
        // In template mode the bean is null and fees are hidden, so this returns at once.
        if (costHidden) return;
        prescribeDetailBean.setConsultFee(consultFee);
        // The consult-fee label is the one updateTotalCost reads back with parseCostText, so it
        // must keep the strRmb prefix.
        pharmacyLabel.setText(strRmb.concat(consultFee));
        updateTotalCost();
    }


    public final void refreshPrescFeeAndTotal() {
        if (costHidden) return;
        // Refreshes the follow-up row first, because updateTotalCost reads its values.
        refreshFollowupCost();
        updateTotalCost();
    }

    public final void refreshFollowupCost() {
        // A service doctor shows the flat prescFee. Other doctors get unit price times take days,
        // with a negative price treated as 0; for example price 3.5 over 7 days shows a total of
        // 24.5. Without a follow-up detail the labels are left unchanged.
        if (isFollowupServiceDoctor) {
            titleLabel.setText(String.format(strRMB, DoubleUtil.subZeroAndDot(prescFee)));
        } else {
            if (consultInfo.getFollowupTreatDetail() == null) {
                return;
            }
            String unitPrice = consultInfo.getFollowupTreatDetail().getUnitPrice();
            double price = Double.parseDouble(Double.parseDouble(unitPrice) < 0 ? "0" : unitPrice);
            String takeDays = String.valueOf(consultInfo.getFollowupTreatDetail().getTakeDays());
            double total = DoubleUtil.multiply(Double.parseDouble(takeDays), price, 2);
            titleLabel.setText(String.format(strHerbExternalPrice, DoubleUtil.subZeroAndDot(Double.valueOf(price)), takeDays,
                    DoubleUtil.subZeroAndDot(Double.valueOf(total))));
        }
        subtitleLabel.setText(strFujia);
    }


    /**
     * Reads the consult fee back from the field text. The free label gives "0", and otherwise the
     * text after the first space is returned, so "¥ 20" gives "20". Text without a space also
     * gives "0".
     */
    public String getConsultFee() {
        String feeText = DoubleUtil.subZeroAndDot(getString(editConsultFee));
        if (feeText.contains("免费")) {
            return "0";
        }
        int start = feeText.indexOf(" ");
        if (start >= 0) {
            String value = feeText.substring(start + 1);
            if (value.equals("免费")) {
                return "0";
            }

            return value;
        }
        return "0";
    }


    /**
     * Template mode asks the hosting TemplateActivity, so mContext must be one. Prescription mode
     * asks the parent fragment, or returns "" when there is none.
     */
    public String getSelectedArea() {
        String selectedArea;
        if (costHidden) {
            TemplateActivity act = (TemplateActivity) mContext;
            selectedArea = act.getSelectedArea();
        } else {
            DDescFragment dDescFragment = (DDescFragment) getParentFragment();
            selectedArea = dDescFragment == null ? "" : dDescFragment.getSelectedArea();
        }
        return selectedArea;
    }


    /**
     * Only the last tip is checked for a link. It is split on "$", and with at least three parts
     * the second becomes the label text and the third its link, so "a$Rules$page/x" shows "Rules".
     * The first tip appears in decoctLabel only when there is more than one tip.
     */
    public final void showTips(List<String> infoTips) {
        if (infoTips.size() == 0) {
            return;
        }
        String cloudTip = infoTips.get(infoTips.size() - 1);
        Pattern pattern = Pattern.compile("\\$");
        String strings[] = pattern.split(cloudTip);
        if (strings.length >= 3) {
            takeLabel.setText(strings[1]);
            String linkUrl = strings[2];
            takeLabel.setOnClickListener(v -> openLink(linkUrl, v));
        }

        if (infoTips.size() > 1) {
            decoctLabel.setText(infoTips.get(0));
            decoctLabel.setVisibility(View.VISIBLE);
        } else {
            decoctLabel.setVisibility(View.GONE);
        }

    }

    // 相对路径拼接到 HOST 后打开
    private void openLink(String url, View v) {
        // Anything not starting with "http" is treated as a path on the configured host, so
        // "page/x" opens HOST + "/page/x".
        if (!url.startsWith("http")) {
            url = BaseConfigration.HOST.concat("/").concat(url);
        }
        BaseWebViewActivity.Jump(mContext, url);
    }

    /**
     * Toggles the cost-detail layout and swaps the label between the show and hide texts. Each
     * time it opens, the top container shows again only if detail fees are not hidden.
     */
    private void toggleCostDetail(LinearLayout layout, LinearLayout container, View v) {
        if (layout.getVisibility() == View.VISIBLE) {
            layout.setVisibility(View.GONE);
            regionLabel.setText((strCostVisible));
        } else {
            regionLabel.setText((strCostGone));
            layout.setVisibility(View.VISIBLE);
            if (prescribeDetailBean.getHideDetailFee() == 0) {
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    private void onFollowupClick(View v) {
        goToFollowupManager();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindEditTouch(FocusChangeEditText2 editTextView, String alias) {
        if (editTextView == null) {
            return;
        }
        editTextView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                FocusChangeEditText2 editView = (FocusChangeEditText2) v;
                if (!editView.isEditable()) {
                    // The dailyNum picker depends on the total, because srGetPicker sends it as
                    // specialNum in special-use mode.
                    if (v.getId() == R.id.edit_dailyNum && isSpecialUse && TextUtils.isEmpty(getString(editNoteText))) {
                        toast(toastWriteTotalNum, editNoteText);
                    } else {
                        // pickerType must be set before the request so successGetPicker can route
                        // the reply.
                        pickerType = alias;
                        srGetPicker(alias);
                    }
                }
            }
            return false;
        });
    }

    /**
     * Editable fields post their value when they lose focus. Picker-filled fields post whenever
     * their text changes to something non-empty, since a picker selection never moves focus. Old
     * focus listeners and this alias's cached watcher are removed first, so calling this again
     * swaps behaviour instead of stacking it.
     */
    public void bindEditWatcher(FocusChangeEditText2 editTextView, String alias) {
        if (editTextView == null) return;
        editTextView.setOnFocusChangeListener(null);
        TextWatcher textWatcher = textWatchers.get(alias);
        if (textWatcher != null) {
            editTextView.removeTextChangedListener(textWatcher);
        }
        if (editTextView.isEditable()) {
            editTextView.setOnFocusChangeListener((v, hasFocus) -> onEditFocusChange(alias, v, hasFocus));
        } else {
            if (textWatcher == null) {
                textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Emptying the field posts nothing, so only real values reach the server.
                        if (!TextUtils.isEmpty(s.toString())) {
                            postNumParam(alias);

                        }

                    }
                };
                textWatchers.put(alias, textWatcher);
            }
            editTextView.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Collects the patient fields from the parent fragment. Without a parent it returns an empty
     * map, so the callers' merged requests simply lack these keys. thought is trimmed before
     * sending.
     */
    public final HashMap<String, Object> getPatientParams() {
        HashMap<String, Object> map = new HashMap<>();
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        if (dDescFragment == null) return map;
        String age = dDescFragment.getPatientAge();
        String gender = dDescFragment.getPatientSex();
        String phoneNumber = dDescFragment.getPatientPhoneNumber();
        String patientName = dDescFragment.getPatientName();
        String symptom = dDescFragment.getPatientSymptom();
        String bianbing = dDescFragment.getBianbing();
        map.put("patientName", patientName);
        map.put("patientSex", gender);
        map.put("patientAge", age);
        map.put("patientPhoneNumber", phoneNumber);
        map.put("symptom", symptom);
        map.put("bianBing", bianbing);
        map.put("thought", dDescFragment.getThought().trim());
        map.put("patientId", patientId);
        return map;
    }

    /**
     * The four dose values, each trimmed, with "" for fields this form does not have.
     */
    public final HashMap<String, Object> getDoseParams() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("totalNum", getString(editNoteText));
        map.put("dailyNum", getString(editTakeText));
        map.put("gramNum", getString(editExtraText));
        map.put("times", getString(editUsageText));
        return map;
    }

    private void confirmDoctorAdviceAndSend() {
        // Sets the doctor-advice confirmation flag that sendPrescribe sends as
        // supplementConfirmed. Template mode with a save listener saves the template instead of
        // sending.
        SignHerbSingle.getInstance().setDoctorAdviceConfirm(true);
        if (costHidden) {
            if (saveTplListener != null) {
                saveTplListener.toSaveTpl();
                return;
            }
        }
        srSendPrescribeBefore();
    }

    /**
     * true opens the doctor entry screen and fires changeToHome. false assumes the host is a
     * DiagNewAct, runs its top-back handling and finishes it.
     */
    private void exitAfterSend(boolean toDoctorEntry) {
        if (toDoctorEntry) {
            startActivity(new Intent(mContext, DoctorEntryActivity.class));
            MsgCenter.fireNull("changeToHome");
        } else {
            DiagNewAct act = (DiagNewAct) mContext;
            act.solveTopBack();
            ((Activity) mContext).finish();
        }
    }

    private void onPharmacyInfoSelected(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean bean) {
        if (bean == null) return;
        // A pharmacy picked from the all-in-pharmacy dialog switches with pharmacyOnly true and no
        // extra overrides.
        srPharmacyAndTypeSwitch(bean.getDrugTypeId(), prescType, bean.getPid(), true, null);
    }

    /**
     * Asks the server to clear the herbs; the reply lands in successClearHerb.
     */
    private void clearHerbs() {
        HashMap<String, Object> paramsClearHerb = new HashMap<>();
        paramsClearHerb.put("patientId", patientId);
        paramsClearHerb.put("fromTpl", costHidden);
        prescribePresenter.clearHerb(paramsClearHerb);
    }

    private void onPickerItemChosen(FocusChangeEditText2 editTextView, Object item, int position) {
        editTextView.setText(((String) item));
        pickerDialog.dismiss();
    }

    private void onConsultFeeChosen(Object item, int position) {
        // The free label is mapped back to "0" before saving. The fee stays in consultFee until
        // successSaveConsultFee applies it.
        consultFee = (String) (item.equals("免费") ? "0" : item);
        prescribePresenter.saveConsultFee(patientId, consultFee);
    }

    private void onNoPharmacyConfirmed(PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean bean) {
        // The selected pharmacy is not used; confirming simply opens herb editing.
        jumpEditHerb();
    }

    /**
     * Unlike the other confirmations, this sends straight away and skips srSendPrescribeBefore,
     * which would otherwise show the same follow-up prompt again.
     */
    private void confirmNoFee() {
        SignHerbSingle.getInstance().setNoFeeConfirmed(true);
        sendPrescribe();
    }

    /**
     * Sign and thinnest confirmations go back through onSubmitClicked, so a template-check error
     * is retried as a template check.
     */
    private void confirmSign() {
        SignHerbSingle.getInstance().setSignConfirmed(true);
        onSubmitClicked();
    }

    private void confirmThinnest() {
        SignHerbSingle.getInstance().setThinnestConfirmed(true);
        onSubmitClicked();
    }

    private void dismissPatientRefused() {
        patientRefusedDialog.dismiss();
    }

    /**
     * Both the refused and the pending patient-confirmation dialogs set the same entity-organ flag
     * and resend through srSendPrescribeBefore.
     */
    private void confirmEntityOrganRefused() {
        SignHerbSingle.getInstance().setEntityOrganImageConfirm(true);
        srSendPrescribeBefore();
    }

    private void dismissPatientConfirm() {
        patientConfirmDialog.dismiss();
    }

    private void confirmEntityOrganPending() {
        SignHerbSingle.getInstance().setEntityOrganImageConfirm(true);
        srSendPrescribeBefore();
    }

    /**
     * An empty name shows a toast and keeps the dialog open. Otherwise the name is stored in
     * SignHerbSingle, so the next dialog is prefilled, and in templateName for the request.
     */
    private void saveTemplateWithName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showCenter(mContext, "请填写模板名称");
            return;
        }
        SignHerbSingle.getInstance().setTplName(name);
        templateName = name;
        srSaveTplPresc();
    }

    @OnTouch({R.id.et_doctor_advice, R.id.edit_presc_fee, R.id.edit_consult_fee, R.id.edit_see_before_buy})
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            FocusChangeEditText2 focusChangeEditText2 = (FocusChangeEditText2) v;
            if (focusChangeEditText2.getState() == 2) {
                return true;
            }
            List<String> stringList;
            switch (v.getId()) {
                case R.id.edit_see_before_buy:
                    stringList = new ArrayList<>();
                    stringList.add("是");
                    stringList.add("否");
                    DialogDataUtil.Builder b = new DialogDataUtil.Builder(mContext)
                            .setStrLeft(strCancel)
                            .setHeightPercentage(stringList.size() >= 8 ? 0.8 : 0)
                            .setAdapter(new DialogStringAdapter(stringList, editSeeBeforeBuy.getText().toString()))
                            .setItemClickListener((item, position) -> onSeeBeforeBuySelected(item, position));
                    seeBeforeBuyDialog = b.create();
                    seeBeforeBuyDialog.show();
                    break;
                case R.id.et_doctor_advice:
                    openDoctorAdvice();
                    break;
                case R.id.edit_consult_fee:
                    if (AccountUtil.getInstance().cantUse(getString(R.string.Consultation_PrescribeConsultFee))) {
                        break;
                    }
                    prescribePresenter.getConsultFee();
                    break;
                case R.id.edit_presc_fee:
                    if (AccountUtil.getInstance().cantUse(getString(R.string.Consultation_PrescribeTreatDetai))) {
                        break;
                    }
                    goToFollowupManager();
                    break;
            }
        }
        return false;
    }

    private void onSeeBeforeBuySelected(Object item, int position) {
        // Besides the field, the bean's hideWeight is updated: 0 for the yes option, 1 otherwise.
        String currentString = (String) item;
        editSeeBeforeBuy.setText(currentString);
        prescribeDetailBean.setHideWeight(getString(editSeeBeforeBuy).equals("是") ? 0 : 1);
        seeBeforeBuyDialog.dismiss();
    }

    /**
     * Picks the fee field's look in priority order: a Baidu-source patient locks it, an empty herb
     * list disables it, a closed follow-up switch shows an off label, a service doctor is invited
     * to set it, and otherwise a level 0 shows the off label while other levels show the plan
     * title in bold.
     */
    public final void refreshPrescFeeView() {
        if (prescribeDetailBean.getPatientInfo().getPatientSource()
                .equals(EnumUserType.USER_BAIDU.getSource())) {
            editPrescFee.changeState(2);
            editPrescFee.setHint(mContext.getResources().getString(R.string.baidu_cant2));
            editPrescFee.setText("");
            layoutPrescFee.getChildAt(0).setEnabled(false);
            return;
        }
        if (isHerbsEmpty()) {
            editPrescFee.changeState(2);
            editPrescFee.setHint(strNoHerbsNotSupport);
            editPrescFee.setText("");
            return;
        }
        if (!herbReady) {
            editPrescFee.setText("未开启");
            editPrescFee.setTextColor(mainOrange);
            return;
        }
        if (isFollowupServiceDoctor) {
            editPrescFee.changeState(3);
            editPrescFee.setTextColor(colorSlate);
            editPrescFee.setText("点此设置");
        } else {
            editPrescFee.changeState(3);
            // Reached only when the switch is on and the doctor is not a service doctor, so the
            // follow-up detail is read without a null check.
            if (consultInfo.getFollowupTreatDetail().getLevelId() == 0) {
                editPrescFee.setText("未开启");
                editPrescFee.setTextColor(mainOrange);
                return;
            }
            editPrescFee.setTextColor(colorSlate);
            editPrescFee.setText(SpannableStringUtils
                    .getBuilder(consultInfo.getFollowupTreatDetail().getTitle())
                    .setBold()
                    .create());
        }
    }

    /**
     * Server-side template check; success opens the name dialog, and failure goes to
     * errorCheckTemplate.
     */
    public void srCheckTemplate() {
        Map<String, Object> paramsSave = getSaveTplParams();
        prescribePresenter.checkTemplate(paramsSave);
    }

    @OnClick({R.id.layout_pharmacy, R.id.tv_multiple_change, R.id.tv_choose_template, R.id.tv_detailed, R.id.tv_clear_herb, R.id.tv_save_template_title})
    public void viewClick(View view) {
        // Saving a template runs the same local checks as sending before any request is made.
        switch (view.getId()) {
            case R.id.tv_save_template_title:
                //提交前数据校验
                if (!checkData()) {
                    return;
                }
                srCheckTemplate();
                break;
            case R.id.tv_detailed:
                jumpHerbPriceDetail();
                break;
            case R.id.tv_multiple_change:
                jumpEditHerb(true);
                break;
            case R.id.layout_pharmacy:
                String area = getSelectedArea();
                // The pharmacy screen gets the herbs as JSON and the full switch parameters, so it
                // can ask the server about each candidate pharmacy.
                PharmacyActivity.Companion.jumpIntent(mContext, prescType, getHerbJsonString(), costHidden, false, "", getPrescribeParams(), false, area);
                break;
            case R.id.tv_clear_herb:
                showClearHerbDialog();
                break;
            case R.id.tv_choose_template:
                openChooseTemplate();
                break;
        }
    }

    public final void openDoctorAdvice() {
        String topicFrom = "";
        // A topic id containing the guide string marks advice that starts from a robot topic.
        if (!TextUtils.isEmpty(topicId) && topicId.contains(getString(R.string.guide))) {
            topicFrom = "robot";
        }
        // External prescriptions have no doctor advice, so nothing opens for them.
        if (!prescType.equals("externalPresc")) {
            DoctorAdviceActivity.jumpIntent(mContext, patientId, topicFrom, costHidden);
        }
    }

    /**
     * Default decoction index used when error 1067 or 1068 gives no canNotDecoct. Forms with
     * decoction options override it.
     */
    public int getDecoctIdx() {
        return -1;
    }

    public String getHerbJsonString() {
        // TCMPP herbs are serialized from their own list, matching the choice made in checkData.
        if ("tcmppPresc".equals(prescType)) {
            return gson.toJson(getTcmppHerb());
        }
        return gson.toJson(getHerbs());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1010 only changes the overlay flag. Request 1029 is the follow-up manager
        // started by goToFollowupManager, and 1030 delivers doctor advice text.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            overlayUsage = data.getBooleanExtra("overlayUsage", false);
        } else if (requestCode == 1029 && resultCode == Activity.RESULT_OK) {
            Bundle args = data.getExtras();
            if (args == null) {
                return;
            }
            isFollowupServiceDoctor = args.getBoolean("followupServiceDoctor", false);
            boolean followupServiceSwitch = args.getBoolean("followupServiceSwitch", false);
            // For a non-service doctor the plan, or its absence, is written into the existing
            // follow-up detail (or a new one). No plan resets it to level 0 and price "0", which
            // refreshPrescFeeView shows as off. Take days come from the extra in every case.
            if (!isFollowupServiceDoctor) {
                TreatPlanBean treatPlanBean = (TreatPlanBean) args.getSerializable("followupFee");
                int takeDays = args.getInt("takeDays", 0);
                ConsultInfo.FollowupTreatDetailBean newDetailBean = consultInfo.getFollowupTreatDetail();
                if (newDetailBean == null) {
                    newDetailBean = new ConsultInfo.FollowupTreatDetailBean();
                }
                if (treatPlanBean != null) {
                    newDetailBean.setLevelId(treatPlanBean.getLevelId());
                    newDetailBean.setUnitPrice(treatPlanBean.getUnitPrice());
                    newDetailBean.setTitle(treatPlanBean.getTitle());
                    newDetailBean.setName(treatPlanBean.getName());
                } else {
                    newDetailBean.setLevelId(0);
                    newDetailBean.setUnitPrice("0");
                    newDetailBean.setTitle("");
                    newDetailBean.setName("");
                }
                newDetailBean.setTakeDays(takeDays);
                // Template mode updates the detail but skips the fee refresh, because no fee views
                // are shown.
                if (!costHidden) {
                    updatePrescFee(newDetailBean, "", followupServiceSwitch);
                }
            } else {
                // A service doctor keeps the current prescFee when no "followupFee" string comes
                // back.
                prescFee = args.getString("followupFee", prescFee);

                if (!costHidden) {
                    updatePrescFee(null, prescFee, followupServiceSwitch);
                }
            }

        } else if (requestCode == 1030 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            String doctorAdvice = data.getStringExtra("advice");
            // An empty advice result clears the field instead of keeping the old text.
            if (!TextUtils.isEmpty(doctorAdvice)) {
                etDoctorAdvice.setText(doctorAdvice);
            } else {
                etDoctorAdvice.setText("");
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Herb price and pharmacy id are written back into consultInfo first, so the saved copy
        // matches what the screen shows, as onCreate restores only these objects.
        if (consultInfo != null) {
            consultInfo.setHerbPrice(herbPrice);
            consultInfo.setPharmacyId(pharmacyId);
            outState.putSerializable("consultInfo", consultInfo);
        }
        if (prescribeDetailBean != null) {
            // The follow-up switch and the service-doctor flag live in fields while editing, so
            // they are copied into the bean before it is serialized.
            prescribeDetailBean.setFollowupSwitch(herbReady);
            prescribeDetailBean.setFollowupServiceDoctor(isFollowupServiceDoctor);
            outState.putSerializable("prescrible", prescribeDetailBean);
        }
        outState.putString("prescType", prescType);
        LogUtil.Companion.dMethodName("lifeCycle",true);
    }

    @Override
    public void onSuccess(JSONObject object, String url) {
        super.onSuccess(object, url);
        // Only the herb-weight edit sent by editHerbWeights is handled here. Dosage confirmation
        // is reset because the weights changed, then the returned consultInfo is parsed into the
        // class for the current prescription type and the whole UI is refreshed.
        if (url.contains("v2/doctor/presc/editHerbWeight")) {
            SignHerbSingle.getInstance().setDosageConfirmed(false);
            ToastUtil.showCenter(mContext.getApplicationContext(), "克数修改成功");
            JSONObject data = object.optJSONObject("data");
            boolean followupServiceDoctor = data.optBoolean("followupServiceDoctor", false);
            boolean followupTreatSwitch = data.optBoolean("followupTreatSwitch", false);
            JSONObject consultInfoJson = data.optJSONObject("consultInfo");
            if (consultInfoJson != null) {
                Class<?> consultInfoClass;
                switch (prescType) {
                    case "herbalPastePresc":
                        consultInfoClass = ConsultInfoPaste.class;
                        break;
                    case "littleHoneyPresc":
                    case "honeyedPresc":
                    case "waterPresc":
                        consultInfoClass = ConsultInfoPill.class;
                        break;
                    case "tcmppPresc":
                        consultInfoClass = ConsultInfoTcmpp.class;
                        break;
                    case "concentratedPresc":
                        consultInfoClass = ConsultInfoConcentrated.class;
                        break;
                    case "powderPresc":
                        consultInfoClass = ConsultInfoPowder.class;
                        break;
                    // herbPresc, externalPresc and any other type parse as
                    // ConsultInfoHerbExternal.
                    default:
                        consultInfoClass = ConsultInfoHerbExternal.class;
                        break;
                }
                updateUIWithConsultInfo((ConsultInfo) gson.fromJson(consultInfoJson.toString(), consultInfoClass), followupServiceDoctor, followupTreatSwitch);
            }
        }
    }

    public void openChooseTemplate() {
        // The herb-present flag is passed so the template chooser knows whether herbs already
        // exist. The constant 2 and false are passed as they are.
        ChooseTplActivity.Companion.jumpIntent(mContext, patientId, prescType, !isHerbsEmpty(), 2, costHidden, false);
    }

    public final void showOneButtonScroll(String msgTip) {
        LinkedList<String> otherPatient = new LinkedList<>();
        // Messages for these dialogs are split on "#" into parts for the styled builder.
        SpannableStringBuilder spannableStringBuilder = regular(msgTip, "#");
        new DialogUtil(mContext, spannableStringBuilder, otherPatient, () -> {
            jumpEditHerb();
        }).showCustomDialog();
    }

    /**
     * One action sets the thinnest confirmation and resubmits, the other goes back to herb
     * editing.
     */
    public final void showOptionErrorDialog(String msgTip) {
        new DialogUtil(mContext, msgTip, getString(R.string.backToEdit), getString(R.string.goOn), () -> {
            confirmThinnest();
        }, () -> {
            jumpEditHerb();
        }).showCustomDialog();
    }

    /**
     * The dialog is kept in a field so its cancel action can dismiss it. Continuing sets the
     * entity-organ flag and resends.
     */
    public final void showPatientRefused(String msg) {
        patientRefusedDialog = new DialogUtil(mContext, msg,
                strContinueSend, strNoSend, () -> dismissPatientRefused(),
                this::confirmEntityOrganRefused);
        patientRefusedDialog.showCustomDialog();
    }

    public final void showPatientToConfirm(String msg) {
        patientConfirmDialog = new DialogUtil(mContext, msg,
                strContinueSend, strToConfirm, () -> dismissPatientConfirm(), () -> {
            confirmEntityOrganPending();
        });
        patientConfirmDialog.showCustomDialog();
    }


    /**
     * changeToHome comes from the error code: 4001 passes true and 1018 passes false.
     */
    public final void showReservistDialog(String msg, boolean changeToHome) {
        DialogUtil dialogUtil = new DialogUtil(mContext, msg, strIGet, () -> exitAfterSend(changeToHome));
        dialogUtil.showCustomDialog();
    }

    /**
     * One action confirms the doctor advice and sends, the other opens the doctor-advice editor.
     */
    public final void showNoSendDialog(String msg) {
        DialogUtil dialogUtil = new DialogUtil(mContext, msg
                , noSendAtMoment, sendPrescribe, this::confirmDoctorAdviceAndSend, this::openDoctorAdvice);
        dialogUtil.showCustomDialog();
    }

    public final void showAllInPharmacyDialog(Object eachInfo) {
        // The error payload goes through Gson and then into an org.json object for IssueSolveKit.
        // If parsing fails the stack trace is printed and no dialog appears.
        JSONObject eachInfoJson = null;
        try {
            String eachInfoStr = gson.toJson(eachInfo);
            eachInfoJson = new JSONObject(eachInfoStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == eachInfoJson) return;
        IssueSolveKit.Companion.allInPharmacyDialog(eachInfoJson, (Activity) mContext, this::onPharmacyInfoSelected);
    }

    /**
     * Single-button dialog whose only action opens herb editing.
     */
    public final void showModifyHerbDialog(String msgTip) {
        new DialogBuilder(mContext).setContent(msgTip)
                .setLeftStr(getString(R.string.modifyHerb))
                .setLeftSize(getResources().getDimension(R.dimen.x17))
                .setShowOneBtn(true)
                .setFirstBtnSelected(true)
                .setLeftClickListener(this::jumpEditHerb)
                .create()
                .show();
    }

    /**
     * Clearing happens only through the left action. The right action closes the dialog and
     * changes nothing.
     */
    public final void showClearHerbDialog() {
        new DialogBuilder(mContext).setContent(clearAlert)
                .setLeftStr(clearHerbs)
                .setRightStr(noClear)
                .setCloseClickRight(true)
                .setLeftClickListener(this::clearHerbs)
                .create()
                .show();
    }

    @Override
    public void showOptionalView() {
        // Template mode hides every fee row, the template-save button, the detail and the
        // decoction row. External prescriptions in template mode hide every optional child except
        // the supplement row.
        if (costHidden) {
            layoutOptional.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bottom_r4_white));
            //隐藏处方费
            layoutPrescFee.setVisibility(View.GONE);
            //保存模板
            tvSaveTemplateTitle.setVisibility(View.GONE);
            layoutConsultFee.setVisibility(View.GONE);
            tvDetailed.setVisibility(View.GONE);
            layoutDecoction.setVisibility(View.GONE);
            if ("externalPresc".equals(prescType)) {
                for (int i = 0; i < layoutOptional.getChildCount(); i++) {
                    View view = layoutOptional.getChildAt(i);
                    view.setVisibility(View.GONE);
                }
                layoutSupplement.setVisibility(View.VISIBLE);
            }
            TextView tv = layoutOptional.findViewById(R.id.tv_optional_title);
            tv.setVisibility(View.GONE);
        }
        // In every mode the see-before-buy row and the optional title are hidden, and external
        // prescriptions also lose doctor advice.
        layoutSeeBeforeBuy.setVisibility(View.GONE);
        TextView tv = layoutOptional.findViewById(R.id.tv_optional_title);
        tv.setVisibility(View.GONE);
        if ("externalPresc".equals(prescType)) {
            layoutDoctorAdvice.setVisibility(View.GONE);
        }
    }

    public final void showPickerDialog(List<List<String>> data, FocusChangeEditText2 editText) {
        // Only the first column of each picker row is shown. The current field value is passed so
        // the adapter can mark it.
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            stringList.add(data.get(i).get(0));
        }
        DialogDataUtil.Builder builder = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setHeightPercentage(stringList.size() >= 8 ? 0.8 : 0)
                .setAdapter(new DialogStringAdapter(stringList, getString(editText)))
                .setItemClickListener((item, position) -> onPickerItemChosen(editText, item, position));
        pickerDialog = builder.create();
        pickerDialog.show();
    }

    public final void showConsultFeeDialog(DiagnosisFeeBean bean) {
        // Tips are joined with newlines, with none after the last. An empty option list would
        // throw at get(0).
        List<String> tipList = bean.getTipList();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tipList.size(); i++) {
            stringBuilder.append(tipList.get(i));
            if (i != tipList.size() - 1) {
                stringBuilder.append("\n");
            }
        }
        List<String> optionList = bean.getOptionList();
        //免费选项特殊处理
        if (optionList.get(0).equals("0")) {
            optionList.set(0, "免费");
        }
        consultFeeDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setStrRight("药价 " + String.valueOf(parseCostText(feeLabel)) + "元")
                .setStrTip(stringBuilder.toString())
                .setHeightPercentage(optionList.size() >= 8 ? 0.8 : 0)
                .setAdapter(new DialogStringAdapter(optionList, !getConsultFee().equals("0") ? getConsultFee() : "免费"))
                .setItemClickListener((item, position) -> onConsultFeeChosen(item, position)).create();
        consultFeeDialog.show();
    }

    /**
     * Only the first herb whose id matches gets the new weight, written to both weight and
     * gramWeight.
     */
    public final void applyUnsupportWeight(Unsupport unsupport) {
        for (int i = 0; i < herbs.size(); i++) {
            if (herbs.get(i).getHerbId().equals(unsupport.getHerbId())) {
                herbs.get(i).setWeight(unsupport.getWeight());
                herbs.get(i).setGramWeight(unsupport.getWeight());
                break;
            }
        }
    }

    /**
     * Applies every returned weight, redraws the herbs, then posts the new list. The reply is
     * handled in onSuccess, which refreshes the whole form.
     */
    private void editHerbWeights(List unsupportList) {
        for (int i = 0; i < unsupportList.size(); i++) {
            applyUnsupportWeight((Unsupport) unsupportList.get(i));
        }
        fillHerb(herbPrice, herbs);
        DoctorAPI.editHerbWeight(gson.toJson(herbs), patientId, costHidden, this.stringCallback);
        showProgressDialog();
    }

    /**
     * One action confirms that no follow-up fee applies and sends; the other opens the follow-up
     * manager to set one.
     */
    public final void showFollowupConfirmDialog() {
        DialogUtil dialogUtil = new DialogUtil(mContext,
                strDialogContentFollowup, strGotoSetting, strSureSend, () -> confirmNoFee(), () -> goToFollowupManager());
        dialogUtil.showCustomDialog();
    }

    /**
     * The follow-up manager needs a total dose. An empty total field gets state -1 and a toast,
     * and nothing opens. The result comes back as request 1029.
     */
    public final void goToFollowupManager() {
        FocusChangeEditText2 totalNumEditText = editNoteText;
        if (totalNumEditText != null) {
            if (TextUtils.isEmpty(getString(totalNumEditText))) {
                editNoteText.changeState(-1);
                ToastUtil.showCenter(mContext.getApplicationContext(), "请先填写共服用剂数");
                return;
            }
        }

        clearEditFocus(editNoteText);
        FollowupManagerActivity.jumpIntent(mContext, true, patientId, "online", 1029);

    }

    /**
     * One action sets the sign confirmation and resubmits, the other opens herb editing.
     */
    public final void showModifyHerbSureDialog(String msgTip) {
        SpannableStringBuilder spannableStringBuilder = regular(msgTip, "#");
        DialogUtil dialogUtil = new DialogUtil(mContext, spannableStringBuilder, strModifyHerb, strSureHerb, () -> confirmSign(), () -> jumpEditHerb());
        dialogUtil.showCustomDialog();
    }

    /**
     * When the target is a FocusChangeEditText2, it is put into state -1 and focused after the
     * dialog opens. For error 1083 that field is the total.
     */
    public final void showInfoDialog(String msgTip, View editText) {
        new DialogBuilder(mContext)
                .setContent(msgTip)
                .setLeftStr(strIKnow)
                .setFirstBtnSelected(true)
                .setShowOneBtn(true)
                .setContentGravity(Gravity.CENTER)
                .create()
                .show();
        if (editText instanceof FocusChangeEditText2) {
            FocusChangeEditText2 focusEditText = (FocusChangeEditText2) editText;
            focusEditText.changeState(-1);
            editText.requestFocus();
        }
    }

    /**
     * The only action is empty, so the dialog just informs.
     */
    public final void showModifyHerbTipDialog(String msgTip) {
        SpannableStringBuilder spannableStringBuilder = regular(msgTip, "#");
        DialogUtil dialogUtil = new DialogUtil(mContext, spannableStringBuilder, getString(R.string.modifyHerb), () -> {

        });
        dialogUtil.showCustomDialog();
    }

    public final void showTemplateNameDialog() {

        // Prefilled with the last name stored in SignHerbSingle and capped at 64 characters. The
        // right action goes to saveTemplateWithName.
        saveTplDialog = new DialogBuilder(mContext)
                .setShowTitle(false)
                .setContent(SignHerbSingle.getInstance().getTplName())
                .setHintText("请填写模板名称").setLeftStr(strCancel)
                .setRightStr(strOk).setEditDialog(true)
                .setMaxLength(64)
                .setRightEditListener(text -> saveTemplateWithName(text))
                .create()
                .show();

    }

    public final void showSpecialUsageDialog(String drugTypeId, String prescType, String pharmacyId, boolean pharmacyOnly, HashMap<String, Object> map, String msgTip, String title) {
        DialogUtil dialogUtil = new DialogUtil(mContext, R.layout.dialog_special_usage);
        View dialogView = dialogUtil.getLayout();
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        TextView tvLeft = dialogView.findViewById(R.id.tv_left);
        TextView tvRight = dialogView.findViewById(R.id.tv_right);
        // Title and content are both split on "#" into styled parts. The left button only closes
        // the dialog; the right one closes it and retries the switch with the given map.
        tvContent.setText(regular(msgTip, "#"));
        tvTitle.setText(regular(title, "#"));
        tvLeft.setOnClickListener(v -> {
            dialogUtil.dismiss();
        });
        tvRight.setOnClickListener(v -> {
            dismissAndSwitchPharmacy(dialogUtil, drugTypeId, prescType, pharmacyId, pharmacyOnly, map, v);
        });
        dialogUtil.showCustomDialog();
    }

    private void dismissAndSwitchPharmacy(DialogUtil dialog, String drugTypeId, String prescType, String pharmacyId, boolean pharmacyOnly, HashMap<String, Object> map, View v) {
        dialog.dismiss();
        srPharmacyAndTypeSwitch(drugTypeId, prescType, pharmacyId, pharmacyOnly, map);
    }

    /**
     * The herb list is passed so the dialog can show the unsupported weights. Confirmed changes
     * come back to editHerbWeights.
     */
    public final void showUnsupportDialog(Object obj) {
        JSONObject eachInfoJson = null;
        try {
            String eachInfoStr = gson.toJson(obj);
            eachInfoJson = new JSONObject(eachInfoStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == eachInfoJson) return;
        IssueSolveKit.Companion.unsupportDialog(eachInfoJson, (Activity) mContext, herbs, list -> editHerbWeights(list));
    }

    public final void showOverDialog(Object each) {
        JSONObject eachInfoJson = null;
        try {
            String eachInfoStr = gson.toJson(each);
            eachInfoJson = new JSONObject(eachInfoStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == eachInfoJson) return;
        // go returns to herb editing. sureTodo sets the dosage confirmation and resubmits, so the
        // next request carries dosageConfirmed true.
        IssueSolveKit.Companion.overDialog(eachInfoJson, (Activity) mContext, new IssueSolveKit.SureInterface() {
            @Override
            public void go() {
                jumpEditHerb();
            }

            @Override
            public void sureTodo() {
                SignHerbSingle.getInstance().setDosageConfirmed(true);
                onSubmitClicked();
            }
        });
    }

    public final void showNoPharmacyDialog(Object each) {
        JSONObject eachInfoJson = null;
        try {
            String eachInfoStr = gson.toJson(each);
            eachInfoJson = new JSONObject(eachInfoStr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null == eachInfoJson) return;
        // Shared by every confirmation dialog to retry. Template mode with a listener hands off to
        // it. After a template-check error the check runs again, and otherwise the send path runs.
        IssueSolveKit.Companion.noPharmacyDialog(eachInfoJson, (Activity) mContext, this::onNoPharmacyConfirmed);
    }

    public final void onSubmitClicked() {
        if (costHidden) {
            if (saveTplListener != null) {
                saveTplListener.toSaveTpl();
                return;
            }
        }

        if (sendSource != null && sendSource.equals("template")) {
            srCheckTemplate();
        } else {
            srSendPrescribeBefore();
        }
    }

    /*--------------------------接口相关--------------------------*/
    public void srGetPicker(String usageType) {
        // In special-use mode the current total is sent as specialNum, because the offered values
        // depend on it. Form-specific keys are merged last and may override the common ones.
        String specialNum = "";
        if (isSpecialUse && editNoteText != null) {
            specialNum = ((AppCompatEditText) editNoteText).getText().toString().trim();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pharmacyId", pharmacyId);
        params.put("prescType", prescType);
        params.put("usageType", usageType);
        params.put("specialUse", isSpecialUse);
        params.put("specialNum", specialNum);
        params.putAll(paramsSpecialPicker());
        pickerPresenter.getPicker(params);
    }

    /**
     * Parameters for checking and saving a template built from the current prescription:
     * confirmations, herbs as JSON, unit, supplement and hideWeight (1 unless the yes option is
     * selected). Form-specific and dose maps are merged last and win on shared keys.
     */
    @NotNull
    public final Map<String, Object> getSaveTplParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        HashMap<String, Object> paramsSpecial = paramsSpecialSaveTpl();
        HashMap<String, Object> paramsDose = getDoseParams();
        params.put("dosageConfirmed", SignHerbSingle.getInstance().isDosageConfirmed());
        params.put("signConfirmed", SignHerbSingle.getInstance().getSignConfirmed());
        params.put("thinnestConfirmed", SignHerbSingle.getInstance().getThinnestConfirmed());
        params.put("prescType", prescType);
        params.put("pharmacyId", pharmacyId);
        params.put("patientId", patientId);
        params.put("herbs", getHerbJsonString());
        params.put("herbUnit", herbUnit);
        params.put("saveAsTemplate", 1);
        params.put("supplement", getString(etDoctorAdvice));
        params.put("hideWeight", !getString(editSeeBeforeBuy).equals("是") ? 1 : 0);
        params.putAll(paramsSpecial);
        params.putAll(paramsDose);
        return params;
    }

    /**
     * Saves the prescription through another presenter. The LinkedHashMap keeps hideWeight first,
     * then patient, dose and form-specific keys.
     */
    public void srSavePrescribe(PrescribePresenter presenterNew) {
        HashMap<String, Object> paramsPatient = getPatientParams();
        HashMap<String, Object> paramsDose = getDoseParams();
        HashMap<String, Object> paramsSpecial = paramsSpecialPrescribe();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("hideWeight", !getString(editSeeBeforeBuy).equals("是") ? 1 : 0);
        params.putAll(paramsPatient);
        params.putAll(paramsDose);
        params.putAll(paramsSpecial);
        presenterNew.savePrescribeOnLine(params);
    }

    /**
     * Sends the prescription with every confirmation flag collected so far. herbTypesetting is 1
     * when the stored herbOrientation preference is 0 (its default) and 0 otherwise. The student
     * diagnosis id is added only when present, and the form-specific keys are merged last.
     */
    public final void sendPrescribe() {
        HashMap<String, Object> patientMap = getPatientParams();
        HashMap<String, Object> doseMap = getDoseParams();
        HashMap<String, Object> specialMap = paramsSpecialPrescribe();
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        int herbTyping = (int) SharedPreferencesUtil.get(mContext, "herbOrientation", 0);
        params.put("dosageConfirmed", SignHerbSingle.getInstance().isDosageConfirmed());
        params.put("signConfirmed", SignHerbSingle.getInstance().getSignConfirmed());
        params.put("thinnestConfirmed", SignHerbSingle.getInstance().getThinnestConfirmed());
        params.put("understandTheRules", SignHerbSingle.getInstance().isUnderstandTheRules());
        params.put("entityOrganImageConfirm", SignHerbSingle.getInstance().isEntityOrganImageConfirm());
        params.put("supplementConfirmed", SignHerbSingle.getInstance().isDoctorAdviceConfirm());
        params.put("herbTypesetting", (herbTyping == 0) ? 1 : 0);
        params.put("supplement", getString(etDoctorAdvice));
        params.put("hideWeight", !getString(editSeeBeforeBuy).equals("是") ? 1 : 0);
        if (!TextUtils.isEmpty(prescribeDetailBean.getStudentDiagnosisId())) {
            params.put("studentDiagnosisId", prescribeDetailBean.getStudentDiagnosisId());
        }
        params.putAll(patientMap);
        params.putAll(doseMap);
        params.putAll(specialMap);
        prescribePresenter.prescribeSend(params);
        // The start time is recorded after dispatch; successSend reports it.
        sendStartTime = System.currentTimeMillis();
    }

    /**
     * Template-mode pharmacy change: the current type, pharmacy and dose values plus the form's
     * switch keys, handled by TemplatePresenter.
     */
    public void srChangePharmacyTpl(TemplatePresenter templatePresenter) {
        HashMap<String, Object> paramsDose = getDoseParams();
        HashMap<String, Object> pharmacySpecial = paramsSpecialChangePharmacy();
        HashMap<String, Object> map = new HashMap<>();
        map.put("prescType", prescType);
        map.put("pharmacyId", pharmacyId);
        map.put("from", "presc");
        map.put("fromTpl", costHidden);
        map.putAll(paramsDose);
        map.putAll(pharmacySpecial);
        templatePresenter.gotoChangePharmacyTpl(map);
    }

    @Override
    public void srChangePharmacyTplBefore(PharmacyAndTypeBean.PrescTypesBean type, PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean bean) {
        // Only the ids are updated here; the listener is then told so the host can continue.
        pharmacyId = bean.getPid();
        pharmacyName = bean.getPharmacyName();
        if (fragmentListener != null) {
            fragmentListener.onFragmentInteraction();
        }
    }

    /**
     * Starts from the full getPrescribeParams map and overrides type, pharmacy, drug type and
     * pharmacyOnly. Caller-supplied keys are merged last, which is how retainHerbsConfirm and
     * pharmacySwitchNew are replaced on retries.
     */
    public void srPharmacyAndTypeSwitch(String drugTypeId, String prescType, String pharmacyId, boolean pharmacyOnly, HashMap<String, Object> changePharmacyMap) {
        HashMap<String, Object> paramsSwitch = getPrescribeParams();
        paramsSwitch.put("prescType", prescType);
        paramsSwitch.put("pharmacyId", pharmacyId);
        paramsSwitch.put("drugTypeId", drugTypeId);
        paramsSwitch.put("pharmacyOnly", pharmacyOnly);
        if (changePharmacyMap != null) {
            paramsSwitch.putAll(changePharmacyMap);
        }
        pharmacyPresenter.gotoChangePharmacyPresc(paramsSwitch, null);
    }

    @Override
    public void srPharmacySwitch(String prescType, String pharmacyId) {
        // A plain pharmacy switch passes no drug type, pharmacyOnly false and no extra keys.
        srPharmacyAndTypeSwitch("", prescType, pharmacyId, false, null);
    }

    /**
     * fromTpl is false here, unlike srSaveAsTpl, because the template is made from a prescription,
     * not edited in template mode.
     */
    public void srSaveTplPresc() {
        Map<String, Object> params = getSaveTplParams();
        params.put("templateTitle", templateName);
        params.put("fromTpl", false);
        prescribePresenter.saveTplPresc(params);
    }

    /**
     * Saves the template being edited in template mode under the given id and title. No patient or
     * hideWeight keys are sent.
     */
    public void srSaveAsTpl(String tplName, String tplId, TemplatePresenter templatePresenter) {
        HashMap<String, Object> params = new HashMap<>();
        HashMap<String, Object> paramsDose = getDoseParams();
        HashMap<String, Object> paramsSpecial = paramsSpecialSaveTpl();
        params.put("dosageConfirmed", SignHerbSingle.getInstance().isDosageConfirmed());
        params.put("signConfirmed", SignHerbSingle.getInstance().getSignConfirmed());
        params.put("thinnestConfirmed", SignHerbSingle.getInstance().getThinnestConfirmed());
        params.put("prescType", prescType);
        params.put("pharmacyId", pharmacyId);
        params.put("herbs", getHerbJsonString());
        params.put("herbUnit", herbUnit);
        params.put("templateTitle", tplName);
        params.put("templateId", tplId);
        params.put("fromTpl", true);
        params.put("supplement", getString(etDoctorAdvice));
        params.putAll(paramsDose);
        params.putAll(paramsSpecial);
        templatePresenter.saveTemplate(params);
    }

    public void srSendPrescribeBefore() {
        // The API type is set before any prompt, so a later successSend reports under the same
        // statistic name.
        ReportDataSingle.getInstance().setApiType("Statistic_prescribeSend");
        // A service doctor with the follow-up switch off is asked once to confirm sending without
        // a fee. After confirmNoFee sets the flag, this check passes.
        if (isFollowupServiceDoctor && !herbReady) {
            boolean isNodeFeeConfirmed = SignHerbSingle.getInstance().isNoFeeConfirmed();
            if (!isNodeFeeConfirmed) {
                showFollowupConfirmDialog();
                return;
            }
        }
        sendPrescribe();

    }


    public void srSendPrescribeBefore(boolean isTemplate) {
        // Clearing sendSource sends later confirmed retries through the send path instead of the
        // template check.
        if (isTemplate) {
            sendSource = "";
        }
        srSendPrescribeBefore();
    }
    /*--------------------------接口相关--------------------------*/


    /*--------------------------事件回调--------------------------*/
    private void onEditFocusChange(String alias, View v, boolean hasFocus) {
        // Focus can change while the activity is closing, and posting then would call the server
        // for a screen that is going away.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        if (!hasFocus) {
            postNumParam(alias);
        }
        // In special-use mode a daily value below the total shows a long warning toast, but
        // nothing is blocked.
        if (alias.equals("dailyNum")) {
            if (isSpecialUse && editNoteText != null) {
                if (DoubleUtil.parseDouble(getString(editTakeText)) < DoubleUtil.parseDouble(getString(editNoteText))) {
                    ToastUtil.showCenterLong(mContext.getApplicationContext(), toastDailyGTTotal);

                }
            }
        }
    }

    /**
     * Posts one dose value by alias. totalNum and unknown aliases have no field here, so they post
     * an empty value.
     */
    public void postNumParam(String alias) {
        FocusChangeEditText2 editText = null;
        String editValue = "";
        switch (alias) {
            case "times":
                editText = editUsageText;
                break;
            case "gramNum":
                editText = editExtraText;
                break;
            case "courseNum":
                editText = editRemarkText;
                break;
            case "dailyNum":
                editText = editTakeText;
                break;
        }
        if (editText != null) {
            editValue = getString(editText);
        }
        prescribePresenter.postNumParam(patientId, alias, editValue, costHidden);
    }

    /*--------------------------事件回调--------------------------*/

    @SuppressLint("ClickableViewAccessibility")
    public void setViewOption(FocusChangeEditText2 editTextView, String alias, String value) {
        // "disable" makes the field read-only with no touch handler. "input" makes it editable,
        // and any other value leaves it read-only but opens a picker on tap. For herb and external
        // forms the daily field's look is switched too.
        if (editTextView == null) {
            return;
        }
        if (value.equals("disable")) {
            editTextView.setEditable(false);
            editTextView.setOnTouchListener(null);
            if (editTextView == editTakeText && (prescType.equals(PrescTypeEnum.EXTERNAL.getPid()) || prescType.equals(PrescTypeEnum.HERB.getPid()))) {
                editTextView.setUnEdit();
            }
        } else {
            editTextView.setEditable(value.equals("input"));
            bindEditTouch(editTextView, alias);
            if (editTextView == editTakeText && (prescType.equals(PrescTypeEnum.EXTERNAL.getPid()) || prescType.equals(PrescTypeEnum.HERB.getPid()))) {
                editTextView.setEdit();
            }
        }
    }


    @Override
    public void errorCheckTemplate(String errCode, String msg, Object object) {
        // Marks the error as coming from the template check, so confirmations go back through
        // srCheckTemplate.
        sendSource = "template";
        handleErrorCode(errCode, msg, object);
    }


    @Override
    public void errorSend(String errCode, String msg, Object object) {
        // The error payload's "from" value decides where a confirmed retry goes. If it cannot be
        // parsed, the previous sendSource stays.
        try {
            JSONObject errorJson = new JSONObject(object.toString());
            sendSource = errorJson.getString("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        handleErrorCode(errCode, msg, object);
    }

    /**
     * Wraps the refreshed data in an Intent with the same extras updateUI reads for other
     * refreshes, so one code path redraws the form.
     */
    public final void updateUIWithConsultInfo(ConsultInfo consultInfo, boolean switchServer, boolean followupOn) {
        Intent intent = new Intent();
        intent.putExtra("followServiceDoctor", switchServer);
        intent.putExtra("followSwitch", followupOn);
        intent.putExtra("consultInfo", consultInfo);
        updateUI(intent);
    }

    @Override
    public <A extends ConsultInfo> void successChangePharmacy(PrescribeDetailBean<A> bean, String newPrescType, Map<String, Object> params) {
        DDescFragment dDescFragment = (DDescFragment) getParentFragment();
        // retainHerbsConfirm is read as an Integer, so every switch map must contain it.
        // getPrescribeParams puts 0 in. Only 2 moves the stored multi-patient records from the old
        // type to the new one before the parent swaps in the new form.
        if ((Integer) params.get("retainHerbsConfirm") == 2) {
            MultipleManager.Companion.getInstance(mContext).replace(prescType, newPrescType, patientId, BaseConfig.EUID);
        }
        dDescFragment.changeFragment(newPrescType, bean);
    }

    @Override
    public <T extends ConsultInfo> void successChangePharmacyTpl(T info, String newPrescType, Map<String, Object> params) {
        ((TemplateActivity) mContext).successCreateTpl(newPrescType, info);
    }

    @Override
    public void successChangeSpecialUse(SpecialUseMap map) {
    }

    @Override
    public void successCheckTemplate() {
        showTemplateNameDialog();
    }

    @Override
    public void updatePrescFee(ConsultInfo.FollowupTreatDetailBean detailBean, String prescFee, boolean switchOn) {
        // Template mode has no fee views or bean, so nothing is stored. A service doctor keeps the
        // flat fee in the bean and the field; other doctors replace consultInfo's follow-up
        // detail, even with null.
        if (costHidden) return;
        herbReady = switchOn;
        prescribeDetailBean.setFollowupSwitch(switchOn);
        if (isFollowupServiceDoctor) {
            prescribeDetailBean.setPrescFee(prescFee);
            this.prescFee = prescFee;
        } else {
            consultInfo.setFollowupTreatDetail(detailBean);
        }
        // After the switch and fee are stored, the fee field, the summary visibility and the
        // totals are redrawn in that order.
        if (!costHidden) {
            refreshPrescFeeView();
            updateSummaryVisibility();
            refreshPrescFeeAndTotal();
        }
    }

    /**
     * Total = herb cost + follow-up fee + processing cost (only while its row is visible) +
     * consult fee, each read back from its label, and never below 0. For example 84 + 24.5 + 0 +
     * 20 shows the strRmb prefix followed by 128.5.
     */
    public void updateTotalCost() {
        if (costHidden) return;
        double herbCost = parseCostText(feeLabel);
        double followupFee = getFollowupFee();
        double middle = middleContainer.getVisibility() == View.VISIBLE ? parseCostText(detailLabel) : 0;
        double pharm = parseCostText(pharmacyLabel);
        double total = DoubleUtil.add(new double[]{herbCost, followupFee, middle, pharm});
        if (total <= 0) {
            total = 0;
        }
        String string = strRmb.concat(DoubleUtil.subZeroAndDot(Double.valueOf(total)));
        noteLabel.setText(string);
    }

    /**
     * Null-safe: a missing field or text gives "", and values are trimmed, so "  5 " reads as "5".
     */
    public String getString(EditText editText) {
        return editText == null ? "" : editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    /**
     * regex is a regular expression; every caller here passes "#".
     */
    public SpannableStringBuilder regular(String text, String regex) {
        String[] parts = Pattern.compile(regex).split(text);
        return SpannableUtil.getArrayBuilder().arraySetting(parts);
    }

    /**
     * Reads a number back from a label written as the strRmb prefix plus a value. Hidden labels
     * and text without the prefix give 0. With the prefix followed by 12.5 the split gives an
     * empty part and "12.5", and the last part is parsed.
     */
    public final double parseCostText(TextView textView) {
        double result = 0d;
        if (textView != null && textView.getVisibility() == View.VISIBLE) {
            String[] parts = textView.getText().toString().split(strRmb);
            if (parts.length >= 2) {
                result = Double.parseDouble(parts[parts.length - 1]);
            }
        }
        return result;
    }

    /**
     * Adds nothing unless the follow-up switch is on and a fee can be added. A service doctor adds
     * the flat prescFee; other doctors add take days times unit price, rounded to 2 places, for
     * example 7 × 3.5 = 24.5.
     */
    public final double getFollowupFee() {
        if (!herbReady) {
            return 0.0;
        }
        if (!specReady) {
            return 0.0;
        }
        if (isFollowupServiceDoctor) {
            return Double.parseDouble(prescFee);
        }
        double unitPrice = Double.parseDouble(consultInfo.getFollowupTreatDetail().getUnitPrice());
        return DoubleUtil.multiply(Double.parseDouble(String.valueOf(consultInfo.getFollowupTreatDetail().getTakeDays())), unitPrice, 2);
    }

    @Override
    public void updateHerbUnit(String herbUnit) {
        // Kept in both places so requests use the field and saved state keeps consultInfo's copy.
        this.herbUnit = herbUnit;
        consultInfo.setHerbUnit(herbUnit);
    }

    public void updateHerbTip() {
        // An empty tip hides the row. Otherwise the tip is styled with cool grey as the default
        // colour.
        String herbTip = consultInfo.getHerbTip();
        if (!TextUtils.isEmpty(herbTip)) {
            unitPriceLabel.setVisibility(View.VISIBLE);
            SpannableUtil.Builder builder = SpannableUtil.getArrayBuilder();
            builder.setDefaultColor(colorCoolGrey);
            unitPriceLabel.setText(builder.regular(herbTip));
        } else {
            unitPriceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the cost-detail header into layoutPresc and binds every label the fee methods read.
     * fillCostDetail, updateTotalCost and the follow-up refresh rely on these views, so this must
     * run before them. It reads prescribeDetailBean, so it belongs to prescription mode.
     */
    @Override
    public void addCostView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        headerView = inflater.inflate(R.layout.layout_cost_detail2, layoutPresc, false);
        noteLabel = headerView.findViewById(R.id.tv_cost_total);
        totalLabel = headerView.findViewById(R.id.tv_total_tip);
        feeLabel = headerView.findViewById(R.id.tv_cost_herb);
        titleLabel = headerView.findViewById(R.id.tv_cost_presc);
        subtitleLabel = headerView.findViewById(R.id.tv_sub_diagnosis_Fee);
        pharmacyLabel = headerView.findViewById(R.id.tv_cost_consult);
        middleContainer = headerView.findViewById(R.id.layout_cost_progress);
        herbSummaryLayout = headerView.findViewById(R.id.layout_cost_presc);
        bottomContainer = headerView.findViewById(R.id.layout_cost_consult);
        detailLabel = headerView.findViewById(R.id.tv_cost_progress);
        typeLabel = headerView.findViewById(R.id.tv_tip_process);
        regionLabel = headerView.findViewById(R.id.tv_show_cost);
        followupSettingView = headerView.findViewById(R.id.tv_setting_followup);
        specLabel = headerView.findViewById(R.id.tv_presc_fee_tip);
        decoctLabel = headerView.findViewById(R.id.tv_tips);
        takeLabel = headerView.findViewById(R.id.tv_explain);
        LinearLayout layout = headerView.findViewById(R.id.layout_cost);
        LinearLayout layoutCostTop = headerView.findViewById(R.id.layout_cost_top);
        layoutPresc.addView(headerView);

        // The detail toggle and the follow-up setting link are wired here because their views
        // exist only in this header.
        regionLabel.setOnClickListener((v) -> toggleCostDetail(layout, layoutCostTop, v));
        followupSettingView.setVisibility(prescribeDetailBean.isFollowupServiceDoctor() ? View.VISIBLE : View.GONE);
        followupSettingView.setOnClickListener((v) -> onFollowupClick(v));
    }

    @Override
    public void addTakeView() {
        int resLayout = 0;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Picks the dose-entry layout for each prescription type. Herb and external share one,
        // water and little-honey share another, and an unknown type adds no layout.
        switch (prescType) {
            case "herbPresc":
            case "externalPresc":
                resLayout = R.layout.layout_take_external2;
                break;
            case "tcmppPresc":
                resLayout = R.layout.layout_take_tcmpp2;
                break;
            case "concentratedPresc":
                resLayout = R.layout.layout_take_concentrated2;
                break;
            case "powderPresc":
                resLayout = R.layout.layout_take_powder2;
                break;
            case "honeyedPresc":
                resLayout = R.layout.layout_take_honeyed2;
                break;
            case "waterPresc":
            case "littleHoneyPresc":
                resLayout = R.layout.layout_take_pill2;
                break;
            case "herbalPastePresc":
                resLayout = R.layout.layout_take_paste2;
                break;
        }

        if (resLayout != 0) {
            dividerView = inflater.inflate(resLayout, layoutHerbTake, false);
            layoutHerbTake.addView(dividerView);
        }

    }

    @Override
    public void addHerbView() {

        // TCMPP uses a vertical herb container. Other types use the flow layout and line list.
        // Both layouts must provide the herb-tip and edit-herb views bound below.
        if ("tcmppPresc".equals(prescType)) {
            spacerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_herb_vertical2, layoutHerbTake, false);
            layoutHerbTake.addView(spacerView);
            topContainer = spacerView.findViewById(R.id.layout_container_tcmpp);
        } else {
            spacerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_herb_flow2, layoutHerbTake, false);
            layoutHerbTake.addView(spacerView);

            herbFlowLayout = spacerView.findViewById(R.id.flowLayout_herb);
            herbListView = spacerView.findViewById(R.id.list_lines);
        }

        unitPriceLabel = spacerView.findViewById(R.id.tv_herb_tip);
        hintLabel = spacerView.findViewById(R.id.tv_edit_herb);
        // The edit-herb label routes through onClick to jumpEditHerb.
        hintLabel.setOnClickListener(this);

    }

    /**
     * Fills the cost header from the server cost detail. A negative herb price counts as 0. The
     * follow-up row and the summary visibility are refreshed, the consult-fee and processing rows
     * are shown or hidden, then the herb cost, tips and total tip are written, and the total is
     * recalculated last from the updated labels.
     */
    public void fillCostDetail(String herbPrice, CostDetailBean costDetail, boolean isConsultFeeShow, String consultFee) {

        String proceedPrice = costDetail.getProcessingCost();
        String proceedProgress = costDetail.getProcessingCostTip();
        herbPrice = Double.parseDouble(herbPrice) < 0 ? "0" : herbPrice;
        List<String> tipList = costDetail.getTips();
        refreshFollowupCost();
        updateSummaryVisibility();
        //处方费文本显示
        specLabel.setText(costDetail.getPrescFeeTip());

        if (isConsultFeeShow) {
            bottomContainer.setVisibility(View.VISIBLE);
            pharmacyLabel.setText(strRmb.concat(DoubleUtil.subZeroAndDot(consultFee)));
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
        if (!costDetail.isHideProcessingCost()) {
            typeLabel.setText(proceedProgress);
            // A positive processing cost shows its value. Otherwise the row shows 0 for powder,
            // honeyed, water, paste, little-honey and concentrated types, and is left as it was
            // for others.
            if (Double.parseDouble(proceedPrice) > 0) {
                detailLabel.setText(strRmb.concat(DoubleUtil.subZeroAndDot(proceedPrice)));
                middleContainer.setVisibility(View.VISIBLE);
            } else {
                if (prescType.equals("powderPresc")
                        || prescType.equals("honeyedPresc")
                        || prescType.equals("waterPresc")
                        || prescType.equals("herbalPastePresc")
                        || prescType.equals("littleHoneyPresc")
                        || prescType.equals("concentratedPresc")) {
                    middleContainer.setVisibility(View.VISIBLE);
                    detailLabel.setText(strRmb.concat("0"));
                }
            }
        } else {
            middleContainer.setVisibility(View.GONE);
        }
        updateHerbCost(herbPrice);
        showTips(tipList);
        switch (prescType) {
            case "externalPresc":
            case "herbPresc":
                totalLabel.setText(tipTotal);
                break;
            default:
                totalLabel.setText(tipTotal2);
                break;
        }
        updateTotalCost();
    }

    /**
     * Stores the herb price (0 when not positive) in the cost detail. Herb and external forms show
     * unit price times total doses, so price 12 over 7 doses shows 84; when processing is hidden
     * its cost is folded in, so 10 more gives 94. Other forms show the price, plus processing when
     * it is hidden. Template mode only stores it.
     */
    @Override
    public void updateHerbCost(String herbPrice) {
        CostDetailBean costDetail = consultInfo.getCostDetail();
        double price = Double.parseDouble(herbPrice);
        if (!(price > 0)) {
            price = 0;
        }
        costDetail.setHerbCost(String.valueOf(price));
        if (!costHidden) {
            switch (prescType) {
                case "herbPresc":
                case "externalPresc":
                    String takeDaysStr = getString(editNoteText);
                    // An empty total counts as 0 doses, which gives a 0 total and the plain zero
                    // label.
                    if (TextUtils.isEmpty(takeDaysStr)) {
                        takeDaysStr = "0";
                    }
                    double takeDaysNew = Double.parseDouble(takeDaysStr);
                    double defPrice = DoubleUtil.multiply(takeDaysNew, price, 2);
                    if (costDetail.isHideProcessingCost()) {
                        defPrice = DoubleUtil.add(Double.parseDouble(costDetail.getProcessingCost()), defPrice, 2);

                    }
                    if (defPrice > 0) {
                        feeLabel.setText(String.format(strHerbFormatPrice, DoubleUtil.subZeroAndDot(Double.valueOf(price)), takeDaysStr, DoubleUtil.subZeroAndDot(Double.valueOf(defPrice))));
                    } else {
                        feeLabel.setText(strRmb.concat("0"));
                    }
                    break;
                default:
                    if (costDetail.isHideProcessingCost()) {
                        feeLabel.setText(strRmb.concat(DoubleUtil.subZeroAndDot(DoubleUtil.add(String.valueOf(price), costDetail.getProcessingCost(), 2))));
                    } else {
                        feeLabel.setText(strRmb.concat(DoubleUtil.subZeroAndDot(price)));
                    }
                    break;
            }
            updateTotalCost();
        }
    }


    /**
     * Turns a server error code into a dialog, toast or field update. A null or empty message
     * becomes "" first. Codes not listed go to errorSendSpecialCode, and a toast appears only when
     * that returns false.
     */
    public final void handleErrorCode(String errCode, String msg, Object object) {
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }
        switch (errCode) {
            case "1018": {
                showReservistDialog(strReservistContent, false);
                break;
            }
            case "1026": {
                showOneButtonScroll(msg);
                break;
            }
            case "1027":
                showOptionErrorDialog(msg);
                break;
            case "1029":
            case "1030":
            case "1037":
            case "1040":
            case "1041":
            case "1042":
            case "1045":
            case "1084": {
                showModifyHerbDialog(msg);
                break;
            }
            case "1038": {
                showModifyHerbSureDialog(msg);
                break;
            }
            case "1043": {
                showModifyHerbTipDialog(msg);
                break;
            }
            case "1046": {
                showNoSendDialog(msg);
                break;
            }
            case "1065": {
                showPatientRefused(msg);
                break;
            }
            case "1066": {
                showPatientToConfirm(msg);
                break;
            }
            case "1072": {
                ToastUtil.showCenter(mContext.getApplicationContext(), msg);
                // Code 1072 carries the current follow-up state in the error object. It is applied
                // with updatePrescFee so the screen matches the server before the user retries.
                JsonObject headerGson = gson.toJsonTree(object).getAsJsonObject();
                isFollowupServiceDoctor = headerGson.get("followupServiceDoctor").getAsBoolean();
                String accPrescFee = headerGson.get("prescFee").getAsString();
                boolean switchOn = headerGson.get("followupTreatSwitch").getAsBoolean();
                JsonElement jsonElement = headerGson.get("followupTreatDetail").getAsJsonObject();
                ConsultInfo.FollowupTreatDetailBean detailBean = gson.fromJson(jsonElement.toString(), ConsultInfo.FollowupTreatDetailBean.class);
                updatePrescFee(detailBean, accPrescFee, switchOn);
                break;
            }
            case "1082": {
                // Code 1082 shows the message and scrolls the parent to its name field; the parent
                // fragment must exist here.
                DDescFragment dDescFragment = (DDescFragment) getParentFragment();
                showInfoDialog(msg, null);
                dDescFragment.scrollToView(dDescFragment.getEtName());
                break;
            }
            case "1083":
                showInfoDialog(msg, editNoteText);
                break;
            case "1085":
                showInfoDialog(msg, null);
                break;
            case "1088":
                toastAndClear(msg, editExtraText);
                break;
            case "1103": {
                showOverDialog(object);
                break;
            }
            case "1104": {
                showAllInPharmacyDialog(object);
                break;
            }
            case "1105": {
                showUnsupportDialog(object);
                break;
            }
            case "1106": {
                showNoPharmacyDialog(object);
                break;
            }
            case "4001": {
                showReservistDialog(strReservistContentTwo, true);
                break;
            }
            default:
                if (!errorSendSpecialCode(errCode, msg, object)) {
                    ToastUtil.showCenter(mContext.getApplicationContext(), msg);
                }
                break;
        }
    }


    /**
     * The total field is left out because its value is posted through the total-number request.
     */
    public void setTextMonitor() {
        bindEditWatcher(editTakeText, "dailyNum");
        bindEditWatcher(editExtraText, "gramNum");
        bindEditWatcher(editUsageText, "times");

    }

    @Override
    public void onClick(View v) {
        // Only the edit-herb label is registered with this listener; it opens herb editing.
        if (v.getId() == R.id.tv_edit_herb) {
            jumpEditHerb();
        }
    }
}
