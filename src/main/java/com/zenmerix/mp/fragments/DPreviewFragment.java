/*
 * Renders a read-only preview of a prescription passed in as a JSON string argument and handles
 * sending, editing and deleting it. onCreateView binds the views and registers a message listener.
 * loadArguments then parses the JSON with Gson into a PrescribeModel and passes each prescInfos
 * entry to a show method picked by its prescType. setupPreview fills the patient, signature,
 * contact and photo sections. Server results return through onSuccess and onError, which match on
 * the API path and may open dialogs that set SignHerbSingle confirmation flags and click the send
 * button again.
 */
package com.zenmerix.mp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zenmerix.im.model.Message;
import com.zenmerix.im.model.RobotSayCallback;
import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.im.util.DensityUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.DoctorConsultIMActivity;
import com.zenmerix.mp.adapter.DetailTcmppAdapter;
import com.zenmerix.mp.adapter.ImageAdapter;
import com.zenmerix.mp.adapter.MyViewPagerAdapter;
import com.zenmerix.mp.adapter.StrStrAdapter;
import com.zenmerix.mp.application.ZhongYiBangApplication;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.CutCentra;
import com.zenmerix.mp.models.CutHerbPresc;
import com.zenmerix.mp.models.CutParent;
import com.zenmerix.mp.models.CutPill;
import com.zenmerix.mp.models.CutPowder;
import com.zenmerix.mp.models.CutTcmpp;
import com.zenmerix.mp.models.PrescribeModel;
import com.zenmerix.mp.models.PreviewExternal;
import com.zenmerix.mp.models.StrStr;
import com.zenmerix.mp.models.ToastInfoModel;
import com.zenmerix.mp.utils.CallPhoneUtils;
import com.zenmerix.mp.utils.ContactModeRouter;
import com.zenmerix.mp.utils.DeviceUtil;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.DoubleUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.GridViewForScrollview;
import com.zenmerix.mp.widgets.ListViewForScrollView;
import com.zenmerix.mp.widgets.XLOrderStatus;
import com.zenmerix.mvp.bean.enumBean.ConcentratedMethodEnum;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zenmerix.mvp.bean.prescribe.ConsultInfo;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.single.ReportDataSingle;
import com.zenmerix.mvp.single.SignHerbSingle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.DialogBuilder;
import utils.SpannableStringUtils;
import utils.ToastUtil;

/**
 * The RobotSayCallback side forwards robot messages, the item-click side opens the enlarged photo
 * pager from the thumbnail grid, and the page-change side keeps the dots in step with that pager.
 * mContext, stringCallback, regular() and the progress-dialog calls are not declared here and come
 * from BackHandledFragment or its ancestors; mContext is used as an Activity, since finish() and
 * startActivity are called on it.
 */
public class DPreviewFragment extends BackHandledFragment implements RobotSayCallback,
        AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

    /**
     * Views, colours and strings in this block are injected by ButterKnife.bind in onCreateView,
     * so no bound view may be touched before that call or after onDestroyView unbinds them.
     */
    @BindView(R.id.radioGroup_picture)
    public RadioGroup radioGroupPicture;
    @BindView(R.id.tv_next_step)
    public TextView tvNextStep;
    @BindView(R.id.header_generated)
    public LinearLayout headerGenerated;
    @BindView(R.id.tv_doctor_name)
    public TextView tvDoctorName;
    @BindView(R.id.tv_current_day)
    public TextView tvCurrentDay;
    @BindView(R.id.layout_sign_time)
    public LinearLayout layoutSignTime;
    @BindView(R.id.tv_herb_pharmacy)
    public TextView tvHerbPharmacy;
    @BindView(R.id.flowLayout_medicine)
    public FlowLayout flowLayoutMedicine;
    @BindView(R.id.tv_right_med)
    public TextView tvRightMed;
    @BindView(R.id.scroll_view_medicine)
    public ListViewForScrollView scrollViewMedicine;
    @BindView(R.id.layout_flow_med)
    public LinearLayout layoutFlowMed;
    @BindView(R.id.layout_dynamic_medicine)
    public LinearLayout layoutDynamicMedicine;
    @BindView(R.id.layout_fees)
    public LinearLayout layoutFees;
    @BindView(R.id.tv_price_total)
    public TextView tvPriceTotal;
    @BindView(R.id.tv_total_tip)
    public TextView tvTotalTip;
    @BindView(R.id.scroll_view_desc)
    public ListViewForScrollView scrollViewDesc;
    @BindView(R.id.tv_cant)
    public TextView tvCant;
    @BindView(R.id.tv_modify_diag)
    public TextView tvModifyDiag;
    @BindView(R.id.tv_decoction)
    public TextView tvDecoction;
    @BindView(R.id.bottom)
    public LinearLayout layoutBottom;
    @BindView(R.id.view_xu)
    public View viewXu;
    /**
     * gray and orange are the two colours alternated between fixed words and numbers in the dosage
     * sentences of showHerbPresc and showExternalPresc.
     */
    @BindColor(R.color.slate_grey)
    public int gray;
    @BindColor(R.color.main_color_orange)
    public int orange;
    @BindColor(R.color.light_bg)
    public int lightBg;
    @BindView(R.id.layout_photos)
    public LinearLayout layoutPhotos;
    @BindView(R.id.layout_big_picture)
    public RelativeLayout layoutBigPicture;
    @BindView(R.id.tv_photo_time)
    public TextView tvPhotoTime;
    @BindString(R.string.hint_add_fee)
    public String pickerFeeHint;            //  加收费用
    @BindString(R.string.price_picker_hint)
    public String pickerHint;              //  价格提示
    @BindString(R.string.herbFee)
    public String strYaofei;               //  药费
    @BindString(R.string.making_fee)
    public String strMaking;               //  制作费
    @BindString(R.string.additional_fee)
    public String strFujia;                //  附加费
    @BindString(R.string.consult_fee)
    public String strConsultFee;           // 后续问诊费
    @BindString(R.string.consult_fee_title)
    public String strConsultFeeTitle;
    @BindString(R.string.clinicFee)
    public String strClinicFee;            // 诊金
    @BindString(R.string.herbExternalPrice)
    public String strHerbExternalPrice;
    @BindString(R.string.clinicTips)
    public String strClinicTips;
    @BindString(R.string.tipTotal)
    public String tipTotal;
    @BindString(R.string.tipTotal2)
    public String tipTotal2;
    @BindView(R.id.tv_paste_accessoryRight)
    public TextView tvPasteAccessoryRight;
    @BindString(R.string.call_yaoshi)
    public String callYaoshi;
    @BindView(R.id.tv_pharmacist)
    public TextView tvPharmacist;
    @BindString(R.string.cancel)
    public String strCancel;        //  取消
    @BindString(R.string.dial)
    public String strDial;          //  拨打
    @BindView(R.id.tv_pharmacist_alert)
    public TextView tvPharmacistAlert;
    @BindString(R.string.sendPrescribe)
    public String sendPrescribe;
    @BindString(R.string.noSendAtMoment)
    public String noSendAtMoment;
    @BindView(R.id.tv_other_fee)
    public TextView tvOtherFee;
    @BindView(R.id.tv_consult_fee)
    public TextView tvConsultFee;
    @BindView(R.id.tv_contact)
    public TextView tvContact;
    @BindView(R.id.list_view_med)
    public ListViewForScrollView listViewMed;
    @BindView(R.id.layout_other_fee)
    public LinearLayout layoutOtherFee;
    @BindView(R.id.layout_optional)
    public LinearLayout layoutOptional;
    /**
     * Fixed pieces of the external dosage sentence in showExternalPresc: externalTakeOne opens it,
     * externalTakeTwo3 and externalTakeThree2 are used when isSpecialUse() is true,
     * externalTakeTwo and externalTakeThree otherwise, and externalTakeFour closes both forms.
     */
    @BindString(R.string.externalOne)
    public String externalTakeOne;
    @BindString(R.string.externalNormalTwo)
    public String externalTakeTwo;
    @BindString(R.string.externalNormalThree)
    public String externalTakeThree;
    @BindString(R.string.externalSpecialTwo)
    public String externalTakeTwo3;
    @BindString(R.string.externalSpecialThree)
    public String externalTakeThree2;
    @BindString(R.string.externalFour)
    public String externalTakeFour;
    @BindString(R.string.noWrite)
    public String noContent;
    @BindView(R.id.tv_advice)
    public TextView tvAdvice;
    @BindView(R.id.order_status)
    public XLOrderStatus xlOrderStatus;
    @BindView(R.id.img_doctor_sign)
    public ImageView imgDoctorSign;
    @BindString(R.string.modifyHerb)
    public String strModifyHerb;           //  修改配方
    @BindString(R.string.sureHerb)
    public String strSureHerb;             //  就这样吧
    @BindString(R.string.speakLatter)
    public String strSpeakLatter;          //  稍后沟通
    @BindString(R.string.contactService)
    public String contactService;          //  联系客服
    @BindString(R.string.contactPharmacist)
    public String contactPharmacist;       //  联系药师
    @BindString(R.string.add_hide)
    public String addHide;                 //  不可加费
    @BindString(R.string.no_hide)
    public String noHide;                  //  可加费
    @BindString(R.string.no_see_yaofang)
    public String noSeeYaofangStr;
    @BindString(R.string.backToEdit)
    public String backToEdit;

    @BindView(R.id.gridview)
    public GridViewForScrollview gridview;
    @BindView(R.id.viewPager_picture)
    public ViewPager viewPager;
    @BindView(R.id.tv_del_diag)
    public TextView tvDelDiag;

    /**
     * Held so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    public Unbinder unbinder;
    /**
     * Whole prescription parsed in loadArguments before any show method runs; showOtherFee and
     * showCostDetails read its hideDetailFee, prescCanAddFee and followupServiceDoctorType values,
     * so it must be set first.
     */
    public PrescribeModel prescribe;
    public DialogUtil sureDialog;
    public JSONObject prescJson;
    /**
     * Read from the arguments with an empty default; sent with prescribeSend, used as the id for
     * deletion and passed to DiagRouter when the user goes back to editing.
     */
    public String photoPrescId;
    /**
     * One list is given to both the ViewPager adapter and the grid adapter in showPhotos, so a
     * grid position is also a pager page index.
     */
    public List<String> photos;
    public String patientId;
    /**
     * Fee string of the last prescInfos entry processed; loadArguments replaces an empty result
     * with "0".
     */
    public String prescFee;
    public MyViewPagerAdapter pictureAdapter;
    /**
     * Created in registerMsgListener and removed from MsgCenter in onDestroyView; it routes
     * MsgCenter actions to handleMsgEvent.
     */
    public MsgListener msgListener;
    public StrStrAdapter medicineAdapter;
    public StrStrAdapter patientInfoAdapter;
    /**
     * Both contact fields are filled by setCallService from the toast info and read by the header
     * click and callPhone.
     */
    public String contactPhone;
    public String contactType;
    /**
     * Further consult prices cached in the application object. It is null until fetched, in which
     * case setupPreview requests them and onSuccess refills this same list in place.
     */
    public List<String> furtherPrices;
    public String from;
    /**
     * Time taken right after prescribeSend is issued; onSuccess reports it with the response times
     * when the send succeeds for a topic.
     */
    public long sendStartTime;
    public String errorCode;
    /**
     * Chooses what tv_next_step does: "sendDiagnosis" posts the prescription and "pollmeta" fires
     * UPDATE_CONTACTS. handleMsgEvent switches it to "pollmeta" when the topic is not stored
     * locally, and onFail sets it back.
     */
    public String nextStepAction = "sendDiagnosis";

    public String topicId;
    /**
     * Set in loadArguments to false only when the from argument is "StuDiag". It decides which id
     * slot carries photoPrescId, the button labels, the order status, the contact header and where
     * dialog buttons lead.
     */
    public boolean doctorMode = false;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes the enlarged photo view; returning true consumes the press so the
        // fragment stays, while false lets the host handle it.
        if (layoutBigPicture.getVisibility() == View.VISIBLE) {
            layoutBigPicture.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Call permission is requested before the contact dialog opens; the dialog's option
            // runs callPhone with the contactPhone set by setCallService. setCallService attaches
            // this click listener to the header only in doctorMode.
            case R.id.header_generated:            //  拨打电话
                CallPhoneUtils.requestCallPermission(mContext);
                ContactModeRouter.showContactDialog(mContext, contactType, contactPhone, strCancel, strDial, new ContactModeRouter.ContactModeInterface() {
                    @Override
                    public void contactOption() {
                        callPhone();
                    }
                });
                break;
            case R.id.tv_next_step:
                switch (nextStepAction) {
                    // Confirmation flags set by earlier error dialogs are read from SignHerbSingle
                    // here, so a send started again from a dialog carries the choices already
                    // made.
                    case "sendDiagnosis":
                        long startTimeMillis = System.currentTimeMillis();
                        ReportDataSingle.getInstance().setApiType("Statistic_prescribeSend");
                        // Both branches call the same endpoint. doctorMode puts photoPrescId in
                        // the second id argument and an empty string in the third; student mode
                        // swaps them.
                        if (doctorMode) {
                            DoctorAPI.sendPrescribe(patientId, photoPrescId, "",
                                    SignHerbSingle.getInstance().getSignConfirmed(),
                                    SignHerbSingle.getInstance().getThinnestConfirmed(),
                                    String.valueOf(prescribe.getLastSubmitTime()),
                                    SignHerbSingle.getInstance().isDoctorAdviceConfirm(),
                                    SignHerbSingle.getInstance().isDosageConfirmed(),
                                    stringCallback);
                        } else {
                            DoctorAPI.sendPrescribe(patientId, "", photoPrescId,
                                    SignHerbSingle.getInstance().getSignConfirmed(),
                                    SignHerbSingle.getInstance().getThinnestConfirmed(),
                                    String.valueOf(prescribe.getLastSubmitTime()),
                                    SignHerbSingle.getInstance().isDoctorAdviceConfirm(),
                                    SignHerbSingle.getInstance().isDosageConfirmed(),
                                    stringCallback);
                        }
                        // Recorded after the request is queued; onSuccess subtracts nothing itself
                        // but passes this value to the report call together with the arrival time.
                        sendStartTime = System.currentTimeMillis();
                        break;
                    // Used after the local topic lookup failed; it asks for the contacts to be
                    // refreshed instead of sending again.
                    case "pollmeta":
                        MsgCenter.fireNull("UPDATE_CONTACTS");
                        break;
                }
                // The progress dialog is shown for both actions; handleMsgEvent hides it when
                // ContactGotoIm arrives.
                showProgressDialog();
                break;
            case R.id.tv_modify_diag:
                DiagRouter.Companion.jumpFromStuDiag(patientId, topicId, photoPrescId, mContext);
                break;
            // Deletion is requested only from the dialog's delete button, and cancel does nothing.
            // A successful delete is handled in onSuccess, which finishes the activity and fires
            // refresh events.
            case R.id.tv_del_diag:
                new DialogUtil(mContext, "是否确认删除该电子处方", "取消", "删除", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        DoctorAPI.delStudentDiag(photoPrescId, stringCallback);
                        showProgressDialog();
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {

                    }
                }).showCustomDialog();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife must bind before loadArguments, because loadArguments already calls the show
        // methods that write to the bound views and add fee rows.
        View root = inflater.inflate(R.layout.fragment_preview, container, false);
        unbinder = ButterKnife.bind(this, root);
        registerMsgListener();
        loadArguments();
        // prescribe stays null when the json argument is missing or cannot be parsed;
        // loadArguments has then asked the activity to finish, and setupPreview is skipped.
        if (prescribe != null) {
            setupPreview();
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener pairs with registerMsgListener in onCreateView, so handleMsgEvent
        // is not reached once the views are unbound; the field is cleared so a repeated call does
        // nothing.
        super.onDestroyView();
        unbinder.unbind();
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
    }

    @Override
    public void onError(JSONObject response, String API) {
        // Only prescribeSend errors are handled. The returned code picks the reply: 1027 offers to
        // go on and sets the thinnest flag, 1038 and 1103 offer to confirm and set the sign or
        // dosage flag, 1071 shows a stop dialog, 1046 offers to send anyway with advice confirmed,
        // and any other code is shown as a toast.
        if (API.contains("v2p7/doctor/presc/prescribeSend")) {
            errorCode = response.optString("code");
            String errorMessage = response.optString("message");
            String errorData = response.optString("data");
            switch (errorCode) {
                default:
                    ToastUtil.showCenter(mContext.getApplicationContext(), errorMessage);
                    break;
                case "1027":
                    showOptionErrorDialog(errorMessage);
                    break;
                case "1038":
                    showOptionConfirmDialog(errorMessage, "sign");
                    break;
                case "1071":
                    showStopDialog(errorMessage);
                    break;
                case "1046":
                    showNoSendDialog(errorMessage);
                    break;
                case "1103":
                    showOptionConfirmDialog(errorMessage, "dosage");
                    break;
            }
        }
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        nextStepAction = "sendDiagnosis";
        ToastUtil.showCenter(mContext.getApplicationContext(), "发送失败, 请稍后重试");
    }

    /**
     * Clearing the radio group first makes selectPhotoRadio rebuild one dot per photo from
     * scratch, with ids from 0 upward, before the pager jumps to the tapped position and the
     * enlarged view appears.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        radioGroupPicture.removeAllViews();
        pictureAdapter.notifyDataSetChanged();
        layoutBigPicture.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(position);
        selectPhotoRadio(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Dots are added in page order, so the child at the selected page index is that page's
        // dot; the instanceof check skips any index with no dot.
        View childAt = radioGroupPicture.getChildAt(arg0);
        if (childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }
    }

    @Override
    public void onSuccess(JSONObject response, String API) {
        // after is taken before super.onSuccess runs, so the reported times separate the response
        // arrival from the local handling that follows.
        long after = System.currentTimeMillis();
        super.onSuccess(response, API);
        // A deleted draft closes the screen, then MsgPaifangUnfinishNotice and UPDATE_ORDER_LIST
        // tell other screens to refresh.
        if (API.contains("v2p7/doctor/presc/delStudentDiagnosis")) {
            mContext.finish();
            MsgCenter.fireNull("MsgPaifangUnfinishNotice");
            MsgCenter.fireNull("UPDATE_ORDER_LIST");
        } else if (API.contains("doctor/getFurtherConsultMoney")) {
            // Each element of data is cast to String, so the server must send a string array. A
            // missing array returns early and keeps the old prices; otherwise the list is replaced
            // in place and stored back in the application object.
            List<String> newList = new ArrayList<>();
            JSONArray jsonArray = response.optJSONArray("data");
            if (jsonArray == null) {
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                newList.add((String) jsonArray.opt(i));
            }
            furtherPrices.clear();
            furtherPrices.addAll(newList);
            ZhongYiBangApplication.getInstance().setFurtherPrice(furtherPrices);
        } else if (API.contains("v2p7/doctor/presc/prescribeSend")) {
            MsgCenter.fireNull("UPDATE_ORDER_LIST");
            //清除单例
            SignHerbSingle.getInstance().setInstanceNull();
            // Without a patient the activity closes and CLOSE_DIRECT is fired. With a topicId the
            // app opens that topic, reports the send timing and returns before the success toast;
            // otherwise it closes the same way as the no-patient case and shows the toast.
            if (patientId.equals(EnumRemoteType.NOPATIENT.getType())) {
                mContext.finish();
                MsgCenter.fireNull("CLOSE_DIRECT");
            } else {
                if (!TextUtils.isEmpty(topicId)) {
                    mContext.finish();
                    TopicManager.getInstance(mContext).enterTopicById(mContext, topicId);
                    ReportDataSingle.getInstance().reportData(mContext, sendStartTime, after, System.currentTimeMillis(), "Statistic_prescribeSend");
                    return;
                }
                mContext.finish();
                MsgCenter.fireNull("CLOSE_DIRECT");
            }
            ToastUtil.showCenter(mContext.getApplicationContext(), getString(R.string.send_ok_toast));
        } else if (API.contains("doctor/new/info/getPhotoPrescStatus")) {
            // The data object must be present. Only Confirmed and Cancelled react: any earlier
            // status dialog is dismissed so one stays open at a time, and the new one finishes the
            // activity when acknowledged. Other statuses are ignored.
            String message = response.optString("message");
            String data = response.optJSONObject("data").optString("photoPrescStatus");
            switch (data) {
                case "Confirmed":
                case "Cancelled":
                    if (sureDialog != null) {
                        sureDialog.dismiss();
                    }
                    sureDialog = new DialogUtil(mContext, message, getString(R.string.i_get_it), new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            mContext.finish();
                        }
                    });
                    sureDialog.showCustomDialog();
                    break;
            }
        }
    }

    /**
     * Tops the radio group up to one dot per pager page, then checks the dot at selectImg.
     * Example: 4 photos and an empty group add 4 dots of 8dp with 4dp side margins and ids 0, 1,
     * 2, 3; a later call with the group already full adds none. A group with one dot is hidden.
     */
    public final void selectPhotoRadio(int selectImg) {
        if (radioGroupPicture.getChildCount() < pictureAdapter.getCount()) {
            int newRadioButtonQuantity = pictureAdapter.getCount() - radioGroupPicture.getChildCount();
            int oldRadioButtonQuantity = radioGroupPicture.getChildCount();
            for (int j = 0; j < newRadioButtonQuantity; j++) {
                RadioButton radioButton = new RadioButton(mContext);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DeviceUtil.dip2px(8f), DeviceUtil.dip2px(8f));
                params.setMargins(DeviceUtil.dip2px(4f), DeviceUtil.dip2px(0f), DeviceUtil.dip2px(4f), DeviceUtil.dip2px(0f));
                radioButton.setBackgroundResource(R.drawable.radio_button_bg);
                radioButton.setId(oldRadioButtonQuantity + j);
                radioButton.setButtonDrawable(null); //去掉radiobutton前面的点
                radioGroupPicture.addView(radioButton, params);
            }
        }
        // selectImg must be below the dot count, because the child is cast and used without a null
        // check.
        RadioButton radioButton = (RadioButton) radioGroupPicture.getChildAt(selectImg);
        int id = radioGroupPicture.getCheckedRadioButtonId();
        int count = radioGroupPicture.getChildCount();
        if (radioButton.getId() != id) {//相等说明值没有改变，就不需要再处理一次了,不相等进入循环
            for (int i = 0; i < count; i++) {
                RadioButton childAt = (RadioButton) radioGroupPicture.getChildAt(i);
                if (childAt.isChecked()) {//取消之前选中的radioButton
                    childAt.setChecked(false);
                }
            }
        }
        radioButton.setChecked(true);
        if (radioGroupPicture.getChildCount() == 1) {
            radioGroupPicture.setVisibility(View.GONE);
        } else {
            radioGroupPicture.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles the two actions registered in registerMsgListener. ContactGotoIm hides the progress
     * dialog and opens the IM screen for the locally stored topic matching topicId, passing it as
     * a Serializable inside a nested bundle. If no such topic is stored, it shows an error and
     * switches the send button to pollmeta, so the next tap fires UPDATE_CONTACTS instead of
     * sending.
     */
    private void handleMsgEvent(Object obj, String action, Object[] args) {
        if (action.equals("ContactGotoIm")) {
            hideProgressDialog();
            DBTopic dbTopic = TopicManager.getInstance(mContext).getTopicByTopicId(topicId);
            if (dbTopic != null) {
                Intent intent = new Intent(mContext, DoctorConsultIMActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("topicBean", dbTopic);
                intent.putExtra("bundle", bundle);
                mContext.startActivity(intent);
            } else {
                ToastUtil.showCenter(mContext.getApplicationContext(), "code:" + 2 + ";" + "请求会话列表失败，请重新尝试");
                nextStepAction = "pollmeta";
            }
        } else if (action.equals("hide_big_pic")) {
            hideBigPic();
        }
    }

    /**
     * 医生确认开方
     */
    private void confirmAdviceAndNext() {
        // The flag must be set before performClick, because the click handler reads it from
        // SignHerbSingle while building the send request.
        SignHerbSingle.getInstance().setDoctorAdviceConfirm(true);//当前处方发送时医生强制确认了医嘱
        tvNextStep.performClick();//点击发送开方按钮，执行
    }

    /**
     * Shows the signature and send time only in doctorMode. A signature value starting with "http"
     * is loaded as a circular image next to the label; any other non-empty value is appended to
     * the label as text, with the image hidden. Missing doctor info leaves the block unchanged.
     */
    public final void bindDoctorSign() {
        if (prescribe.getDoctorInfo() == null) {
            return;
        }
        if (doctorMode) {
            layoutSignTime.setVisibility(View.VISIBLE);
            String doctorSignUrl = prescribe.getDoctorInfo().getDoctorSignUrl();
            if (!TextUtils.isEmpty(doctorSignUrl)) {
                if (doctorSignUrl.startsWith("http")) {
                    imgDoctorSign.setVisibility(View.VISIBLE);
                    tvDoctorName.setText("【医生签名】");
                    ImgLoadUtil.loadDefaultCircle(this, doctorSignUrl, imgDoctorSign);
                } else {
                    imgDoctorSign.setVisibility(View.GONE);
                    tvDoctorName.setText("【医生签名】" + doctorSignUrl);
                }
            }
            String sendTime = prescribe.getDoctorInfo().getSendTime();
            if (!TextUtils.isEmpty(sendTime)) {
                tvCurrentDay.setText("时间:  " + sendTime);
            }
        } else {
            layoutSignTime.setVisibility(View.GONE);
        }
    }

    /**
     * Used for "herbPresc" entries. The four shared steps run first: herb chips, other fee, cost
     * rows and consult fee. Then the dosage sentence, decoction note and advice list are filled;
     * getCostDetail() must not be null here.
     */
    public final void showHerbPresc(PreviewExternal herbPresc) {
        if (herbPresc == null) {
            return;
        }
        showHerbFlow(herbPresc.getHerbInfos(), herbPresc.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(herbPresc.getPrescFee(), herbPresc.getFollowupTreatDetail());
        showCostDetails(herbPresc.getFollowupTreatDetail(), herbPresc.getCostDetail(), herbPresc.isConsultFeeShow());
        showConsultFee(herbPresc.isConsultFeeShow(), herbPresc.getCostDetail().getConsultFee());
        String totalNum = herbPresc.getTotalNum();//  总剂数
        String times = herbPresc.getTimes();//服用次数
        String dailyNum = herbPresc.getDailyNum();//每日剂数

        // When total, daily and times are all "0" the dosage shows as not filled in. Example with
        // 7, 1 and 2: the normal form reads "共 7 剂，每日 1 剂，1剂分 2 次服用。", while isSpecialUse reads
        // the daily value as days: "共 7 剂，共服 1 日，每日分 2 次服用。".
        if (totalNum.equals("0") && dailyNum.equals("0") && times.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            if (herbPresc.isSpecialUse()) {
                tvRightMed.setText(SpannableStringUtils.getBuilder("共 ")
                        .setForegroundColor(gray)
                        .append(totalNum)
                        .setForegroundColor(orange)
                        .append(" 剂，共服 ")
                        .setForegroundColor(gray)
                        .append(dailyNum)
                        .setForegroundColor(orange)
                        .append(" 日，每日分 ")
                        .setForegroundColor(gray)
                        .append(times)
                        .setForegroundColor(orange)
                        .append(" 次服用。")
                        .setForegroundColor(gray)
                        .create());
            } else {
                tvRightMed.setText(SpannableStringUtils.getBuilder("共 ")
                        .setForegroundColor(gray)
                        .append(totalNum)
                        .setForegroundColor(orange)
                        .append(" 剂，每日 ")
                        .setForegroundColor(gray)
                        .append(dailyNum)
                        .setForegroundColor(orange)
                        .append(" 剂，1剂分 ")
                        .setForegroundColor(gray)
                        .append(times)
                        .setForegroundColor(orange)
                        .append(" 次服用。")
                        .setForegroundColor(gray)
                        .create());
            }
        }

        // The decoction line is only made visible when a note exists; otherwise its visibility is
        // left as it was, which hideOptionalIfEmpty later checks.
        if (!TextUtils.isEmpty(herbPresc.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【 煎药说明 】" + herbPresc.getDecoction());
        }
        // Advice rows are added only for non-empty taboos, timing and supplement, in that order.
        // tvAdvice is hidden when there are none, which is one of the conditions
        // hideOptionalIfEmpty needs to collapse the optional block.
        List<StrStr> temp = new ArrayList<>();
        //用药禁忌
        if (!TextUtils.isEmpty(herbPresc.getTaboos())) {
            temp.add(new StrStr("用药禁忌", herbPresc.getTaboos()));
        }
        //服药时间
        if (!TextUtils.isEmpty(herbPresc.getWhen())) {
            temp.add(new StrStr("服药时间", herbPresc.getWhen()));
        }
        //补充说明
        if (!TextUtils.isEmpty(herbPresc.getSupplement())) {
            temp.add(new StrStr("补充说明", herbPresc.getSupplement()));
        }
        tvAdvice.setVisibility(temp.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(herbPresc.getPrescLabel() + " · " + herbPresc.getPharmacyName());
        medicineAdapter = new StrStrAdapter(temp, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * Used for "herbalPastePresc" entries. Unlike showHerbPresc, the dosage goes into listViewMed
     * as labelled rows instead of one sentence in tvRightMed, and the accompanying additions are
     * listed in tvPasteAccessoryRight.
     */
    public final void showExternalDetail(PreviewExternal herbPresc) {
        if (herbPresc == null) {
            return;
        }
        showHerbFlow(herbPresc.getHerbInfos(), herbPresc.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(herbPresc.getPrescFee(), herbPresc.getFollowupTreatDetail());
        showCostDetails(herbPresc.getFollowupTreatDetail(), herbPresc.getCostDetail(), herbPresc.isConsultFeeShow());
        showConsultFee(herbPresc.isConsultFeeShow(), herbPresc.getCostDetail().getConsultFee());

        tvRightMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        //-------------------------动态加载的药方------------------------
        List<StrStr> temp = new ArrayList<>();

        // getExternalUsageText returns either the not-filled-in text or a full sentence, so this
        // row appears unless the result is empty.
        String usage = this.getExternalUsageText(herbPresc);
        if (!TextUtils.isEmpty(usage)) {
            temp.add(new StrStr("【用量】", usage));
        }
        if (!TextUtils.isEmpty(herbPresc.getPackageIdLabel())) {
            temp.add(new StrStr("【包装】", herbPresc.getPackageIdLabel()));
        }

        listViewMed.setDivider(null);
        listViewMed.setAdapter(new StrStrAdapter(temp, mContext, R.layout.item_strs));
        // The left padding indents the rows; showPowderPresc and showCentraPresc use the same
        // three steps.
        float paddingTop = mContext.getResources().getDimension(R.dimen.x3);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, paddingTop), 0, 0, 0);
        // 配套辅料
        StringBuilder sb = new StringBuilder();
        // Each addition becomes "title（#weight#）" with "g" after numeric weights and a full-width
        // comma between items; a weight of "0" is replaced by the appropriate-amount string and
        // gets no "g". Example: A at "0" and B at "5" give "A（#<appropriate>#），B（#5g#）". Each
        // getWeight() must be non-null.
        List<PreviewExternal.AdditionBean> additions = herbPresc.getAddition();
        if (additions != null) {
            for (int i = 0; i < additions.size(); i++) {
                PreviewExternal.AdditionBean addition = additions.get(i);
                String weight = addition.getWeight().equals("0") ? mContext.getResources().getString(R.string.appropriate) : addition.getWeight();
                sb.append(addition.getTitle())
                        .append("（#").append(weight)
                        .append(i != additions.size() - 1 ?
                                (weight.equals(mContext.getResources().getString(R.string.appropriate)) ? "#），" : "g#），")
                                : (weight.equals(mContext.getResources().getString(R.string.appropriate)) ? "#）" : "g#）"));
            }
        }
        // The joined text goes through regular() before display; when the result is empty the
        // label shows that no additions were filled in.
        SpannableStringBuilder helpSM = regular(sb.toString());

        if (!TextUtils.isEmpty(helpSM.toString())) {
            tvPasteAccessoryRight.setText("辅料：" + helpSM);
        } else {
            tvPasteAccessoryRight.setText("辅料：暂未填写");
        }
        tvPasteAccessoryRight.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(herbPresc.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【煎药说明】" + herbPresc.getDecoction());
        }
        List<StrStr> adviceItems = new ArrayList<>();
        //用药禁忌
        if (!TextUtils.isEmpty(herbPresc.getTaboos())) {
            adviceItems.add(new StrStr("用药禁忌", herbPresc.getTaboos()));
        }
        //服药时间
        if (!TextUtils.isEmpty(herbPresc.getWhen())) {
            adviceItems.add(new StrStr("服药时间", herbPresc.getWhen()));
        }
        //补充说明
        if (!TextUtils.isEmpty(herbPresc.getSupplement())) {
            adviceItems.add(new StrStr("补充说明", herbPresc.getSupplement()));
        }
        tvAdvice.setVisibility(adviceItems.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(herbPresc.getPrescLabel() + " · " + herbPresc.getPharmacyName());
        medicineAdapter = new StrStrAdapter(adviceItems, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * Used for littleHoneyPresc, honeyedPresc and waterPresc entries. The shared fee steps run
     * first, then one dosage sentence is built whose wording depends on prescType, followed by the
     * advice list.
     */
    public final void showPillPresc(CutPill pill, String prescType) {
        if (pill == null) {
            return;
        }
        showHerbFlow(pill.getHerbInfos(), pill.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(pill.getPrescFee(), pill.getFollowupTreatDetail());
        showCostDetails(pill.getFollowupTreatDetail(), pill.getCostDetail(), pill.isConsultFeeShow());
        showConsultFee(pill.isConsultFeeShow(), pill.getCostDetail().getConsultFee());

        String courseNum = pill.getCourseNum();//   疗程天数
        String courseNumCeiling = pill.getCourseNumCeiling();//    疗程天数
        String gramNum = pill.getGramNum();//  每服 / 次
        String dailyNum = pill.getDailyNum();//每日 / 每次 服用剂数\次数

        // All three of course days, amount and daily count must be "0" for the not-filled-in text;
        // courseNum, gramNum and dailyNum must be non-null.
        if (courseNum.equals("0") && gramNum.equals("0") && dailyNum.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            int greyColor = this.getResources().getColor(R.color.slate_grey);
            int orangeColor = this.getResources().getColor(R.color.main_color_orange);
            // The course shows as a range only when the ceiling differs: course "10" and ceiling
            // "15" give "10-15", and equal values give "10".
            String toCourse = courseNum.equals(courseNumCeiling) ? courseNum : courseNum + "-" + courseNumCeiling;
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("每日 ")
                    .setForegroundColor(greyColor)
                    .append(dailyNum)
                    .setForegroundColor(orangeColor)
                    .append(prescType.equals("honeyedPresc") ? " 丸，每丸 " : " 次，每次 ")
                    .setForegroundColor(greyColor)
                    .append(gramNum)
                    .setForegroundColor(orangeColor);
            // powderPresc wording ends with "约用". honeyedPresc with a times value adds a split
            // count, and other types end with "约服". Example for honeyedPresc with 2 pills of 6 g,
            // 3 times and 10-15 days: "每日 2 丸，每丸 6 克，分 3 次服用，约服 10-15 天".
            if (prescType.equals("powderPresc")) {
                builder.append(" 克，约用 ").setForegroundColor(greyColor);
            } else {
                if (prescType.equals("honeyedPresc") && !TextUtils.isEmpty(pill.getTimes())) {
                    builder.append(" 克，分 ")
                            .setForegroundColor(greyColor)
                            .append(String.valueOf(pill.getTimes()))
                            .setForegroundColor(orangeColor)
                            .append(" 次服用，约服 ");
                } else {
                    builder.append(" 克，约服 ");
                }
                builder.setForegroundColor(greyColor);
            }
            builder.append(toCourse).setForegroundColor(orangeColor)
                    .append(" 天")
                    .setForegroundColor(greyColor);
            // A known use method adds a second line with the usage label and the oral or external
            // text; any other value adds nothing.
            if (!TextUtils.isEmpty(pill.getUseMethod())) {
                switch (pill.getUseMethod()) {
                    case "orally":
                        builder.append("\n【 ").append(mContext.getResources().getString(R.string.powderUse)).append(" 】").append(mContext.getResources().getString(R.string.usageOrally));
                        break;
                    case "external":
                        builder.append("\n【 ").append(mContext.getResources().getString(R.string.powderUse)).append(" 】").append(mContext.getResources().getString(R.string.usageExternal));
                        break;
                }
            }
            tvRightMed.setText(builder.create());
        }
        List<StrStr> temp = new ArrayList<>();
        if (!TextUtils.isEmpty(pill.getTaboos())) {
            temp.add(new StrStr("用药禁忌", pill.getTaboos()));
        }
        if (!TextUtils.isEmpty(pill.getWhen())) {
            temp.add(new StrStr("服药时间", pill.getWhen()));
        }
        if (!TextUtils.isEmpty(pill.getSupplement())) {
            temp.add(new StrStr("补充说明", pill.getSupplement()));
        }
        tvAdvice.setVisibility(temp.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(pill.getPrescLabel() + " · " + pill.getPharmacyName());
        medicineAdapter = new StrStrAdapter(temp, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * Used for "powderPresc" entries. Usage method, make method, packaging and dosage become
     * labelled rows in listViewMed, and the advice list follows as in the other show methods.
     */
    public final void showPowderPresc(CutPowder powder) {
        if (powder == null) {
            return;
        }
        showHerbFlow(powder.getHerbInfos(), powder.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(powder.getPrescFee(), powder.getFollowupTreatDetail());
        showCostDetails(powder.getFollowupTreatDetail(), powder.getCostDetail(), powder.isConsultFeeShow());
        showConsultFee(powder.isConsultFeeShow(), powder.getCostDetail().getConsultFee());

        tvRightMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        List<StrStr> temp = new ArrayList<>();

        // Only "orally" and "external" produce a usage row; the value is wrapped in '#' pairs like
        // the other row values.
        String powderUseMethod = "";
        if (!TextUtils.isEmpty(powder.getUseMethod())) {
            switch (powder.getUseMethod()) {
                case "orally":
                    powderUseMethod = "#" + mContext.getResources().getString(R.string.usageOrally) + "#";
                    break;
                case "external":
                    powderUseMethod = "#" + mContext.getResources().getString(R.string.usageExternal) + "#";
                    break;
            }
        }
        if (!TextUtils.isEmpty(powderUseMethod)) {
            temp.add(new StrStr("【用法】", powderUseMethod));
        }
        if (!TextUtils.isEmpty(powder.getMakeMethodLabel())) {
            // The make method row joins the label and mesh number, so label X with mesh 100 gives
            // "#X，100目#".
            temp.add(new StrStr("【制法】", "#" + powder.getMakeMethodLabel() + "，" + powder.getMeshNumber() + "目#"));
        }
        if (!TextUtils.isEmpty(powder.getPackageIdLabel())) {
            temp.add(new StrStr("【包装】", powder.getPackageIdLabel()));
        }
        StringBuilder spanStr = new StringBuilder();
        // usageType picks the dosage form: 1 is times per day and grams per dose, 2 is grams per
        // pack with packs per dose, 3 is only grams per pack, and 4 counts grains per dose.
        // Example for type 1 with 3, 6 and 7-10 days: "每日  #3#  次，每次  #6#  克，\n约用  #7-10#  天". The
        // range part is skipped when the ceiling is empty or equal.
        switch (powder.getUsageType()) {
            case 1:
                spanStr.append("每日  #")
                        .append(powder.getDailyNum())
                        .append("#  次，每次  #")
                        .append(powder.getGramNum())
                        .append("#  克，\n约用  #")
                        .append(powder.getCourseNum());
                if (!TextUtils.isEmpty(powder.getCourseNumCeiling()) && !powder.getCourseNum().equals(powder.getCourseNumCeiling())) {
                    spanStr.append("-").append(powder.getCourseNumCeiling());
                }
                spanStr.append("#  天");
                break;
            case 2:
                spanStr.append("每包  #")
                        .append(powder.getGramNum())
                        .append("#  克，每日  #")
                        .append(powder.getDailyNum())
                        .append("#  次，\n每次  #")
                        .append(powder.getTimes())
                        .append("#  包，约用  #")
                        .append(powder.getCourseNum());
                if (!TextUtils.isEmpty(powder.getCourseNumCeiling()) && !powder.getCourseNum().equals(powder.getCourseNumCeiling())) {
                    spanStr.append("-").append(powder.getCourseNumCeiling());
                }
                spanStr.append("#  天");
                break;
            case 3:
                spanStr.append("每包  #")
                        .append(powder.getGramNum())
                        .append("#  克");
                break;
            case 4:
                spanStr.append("每日  #")
                        .append(powder.getDailyNum())
                        .append("#  次，每次  #")
                        .append(powder.getGramNum())
                        .append("#  粒，\n约用  #")
                        .append(powder.getCourseNum());
                if (!TextUtils.isEmpty(powder.getCourseNumCeiling()) && !powder.getCourseNum().equals(powder.getCourseNumCeiling())) {
                    spanStr.append("-").append(powder.getCourseNumCeiling());
                }
                spanStr.append("#  天");
                break;
        }
        // The dosage row is added even when usageType matched no case and the text is empty.
        temp.add(new StrStr("【用量】", spanStr.toString()));
        listViewMed.setDivider(null);
        listViewMed.setAdapter(new StrStrAdapter(temp, mContext, R.layout.item_strs));
        float paddingTop = mContext.getResources().getDimension(R.dimen.x3);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, paddingTop), 0, 0, 0);

        List<StrStr> adviceItems = new ArrayList<>();
        if (!TextUtils.isEmpty(powder.getTaboos())) {
            adviceItems.add(new StrStr("用药禁忌", powder.getTaboos()));
        }
        if (!TextUtils.isEmpty(powder.getWhen())) {
            adviceItems.add(new StrStr("服药时间", powder.getWhen()));
        }
        if (!TextUtils.isEmpty(powder.getSupplement())) {
            adviceItems.add(new StrStr("补充说明", powder.getSupplement()));
        }
        tvAdvice.setVisibility(adviceItems.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(powder.getPrescLabel() + " · " + powder.getPharmacyName());
        medicineAdapter = new StrStrAdapter(adviceItems, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * Used for "tcmppPresc" entries. These herbs are listed through DetailTcmppAdapter in
     * listViewMed, so the herb chip flow is hidden and showHerbFlow is not called.
     */
    public final void showTcmppPresc(CutTcmpp tcmpp, String prescType) {
        if (tcmpp == null) {
            return;
        }
        showOtherFee(tcmpp.getPrescFee(), tcmpp.getFollowupTreatDetail());
        showCostDetails(tcmpp.getFollowupTreatDetail(), tcmpp.getCostDetail(), tcmpp.isConsultFeeShow());
        showConsultFee(tcmpp.isConsultFeeShow(), tcmpp.getCostDetail().getConsultFee());

        layoutFlowMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        DetailTcmppAdapter adapter = new DetailTcmppAdapter(tcmpp.getHerbInfos(), mContext);
        listViewMed.setAdapter(adapter);

        tvHerbPharmacy.setText(tcmpp.getPrescLabel() + " · " + tcmpp.getPharmacyName());
        List<StrStr> temp = new ArrayList<>();
        if (!TextUtils.isEmpty(tcmpp.getTaboos())) {
            temp.add(new StrStr("用药禁忌", tcmpp.getTaboos()));
        }
        if (!TextUtils.isEmpty(tcmpp.getWhen())) {
            temp.add(new StrStr("服药时间", tcmpp.getWhen()));
        }
        if (!TextUtils.isEmpty(tcmpp.getSupplement())) {
            temp.add(new StrStr("补充说明", tcmpp.getSupplement()));
        }
        tvAdvice.setVisibility(temp.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(tcmpp.getPrescLabel() + " · " + tcmpp.getPharmacyName());
        medicineAdapter = new StrStrAdapter(temp, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * 显示consultfee
     */
    public final void showConsultFee(boolean isConsultFeeVisible, String consultFee) {
        // When visible, the text is strConsultFeeTitle followed by "¥ " and the amount, for
        // example the title then "¥ 30".
        if (isConsultFeeVisible) {
            tvConsultFee.setText(strConsultFeeTitle.concat("¥ ").concat(consultFee));
            tvConsultFee.setVisibility(View.VISIBLE);
        } else {
            tvConsultFee.setVisibility(View.GONE);
        }
    }

    /**
     * 显示otherfee
     *
     * @param prescFee 附加费
     */
    public final void showOtherFee(String prescFee, ConsultInfo.FollowupTreatDetailBean followupTreatDetails) {
        // Hidden when hideDetailFee is 1, when extra fees are switched off, or when the follow-up
        // detail has levelId 0. With no follow-up detail it shows only "¥ " and prescFee. The
        // order matters: the detail is only read after the null check.
        if (prescribe.getHideDetailFee() == 1) {
            layoutOtherFee.setVisibility(View.GONE);
            return;
        }
        if (!prescribe.isPrescCanAddFee()) {//附加费开关
            layoutOtherFee.setVisibility(View.GONE);
            return;
        } else if (null == followupTreatDetails) {
            layoutOtherFee.setVisibility(View.VISIBLE);
            tvOtherFee.setText("¥ " + prescFee);
            return;
        } else if (followupTreatDetails.getLevelId() == 0) {
            layoutOtherFee.setVisibility(View.GONE);
            return;
        }
        layoutOtherFee.setVisibility(View.VISIBLE);
        // Types 0 and 1 show the follow-up name and a price worked out from the unit price and
        // days, and type 2 shows the day count and prescFee. Any other type leaves the row visible
        // with its earlier text.
        switch (prescribe.getFollowupServiceDoctorType()) {
            case 0:
            case 1:
                //限制单价最小为0
                String unitPrice = followupTreatDetails.getUnitPrice();
                // A negative unit price counts as 0. Example: unit price "12.5" over 7 days goes
                // through DoubleUtil.multiply with 2 as the last argument to give 87.5, and 12.5,
                // "7" and 87.5 fill strHerbExternalPrice. unitPrice must parse as a double.
                double minUnit = Double.valueOf(unitPrice) < 0 ? 0 : Double.parseDouble(unitPrice);
                String takeDaysStr = String.valueOf(followupTreatDetails.getTakeDays()) ;
                double totalFee = DoubleUtil.multiply(Double.parseDouble(takeDaysStr), minUnit, 2);
                tvOtherFee.setText(SpannableStringUtils.getBuilder("")
                        .append(followupTreatDetails.getName() + "  ")
                        .setForegroundColor(mContext.getResources().getColor(R.color.cool_grey))
                        .append(String.format(strHerbExternalPrice, minUnit, takeDaysStr, totalFee))
                        .create());

                break;
            case 2:
                tvOtherFee.setText(SpannableStringUtils.getBuilder("")
                        .append(followupTreatDetails.getTakeDays() + "天" +
                                "  ")
                        .setForegroundColor(mContext.getResources().getColor(R.color.cool_grey))
                        .append(mContext.getResources().getString(R.string.rmb) + prescFee)
                        .create());
                break;

        }
    }

    /**
     * With photo info present, shows the photo block with its upload time and gives one photo list
     * to both the pager and the thumbnail grid, with this fragment listening to page changes and
     * grid taps. A null value leaves the section as laid out.
     */
    public final void showPhotos(PrescribeModel.PhotoInfoBean photoInfo) {
        if (photoInfo == null) {

        } else {
            layoutPhotos.setVisibility(View.VISIBLE);
            photos = photoInfo.getPhotos();
            String format = photoInfo.getUploadTime();
            tvPhotoTime.setText("上传时间：" + format);
            pictureAdapter = new MyViewPagerAdapter(mContext, photos);
            viewPager.setAdapter(pictureAdapter);
            viewPager.addOnPageChangeListener(this);
            gridview.setOnItemClickListener(this);
            ImageAdapter adapter = new ImageAdapter(mContext, photos);
            gridview.setAdapter(adapter);
        }
    }

    /**
     * 费用详情
     */
    public final void showCostDetails(ConsultInfo.FollowupTreatDetailBean toolDetail, CutParent.CostDetailBean costDetail, boolean isConsultFeeVisible) {

        // Rows are appended only when hideDetailFee is 0, in the order drug, making, extra,
        // consult, clinic; addFeeItem may drop zero making or clinic rows. The dashed divider
        // follows the same switch, and the total is written in both cases.
        if (prescribe.getHideDetailFee() == 0) {
            String text;
            String tip;
            // 隐藏加工费时把加工费并入药费
            if (costDetail.isHideProcessingCost() && Double.valueOf(costDetail.getProcessingCost()) > 0) {
                double herbPanpipeCost = DoubleUtil.add(costDetail.getHerbCost(), costDetail.getProcessingCost());
                text = strYaofei;
                tip = String.valueOf(herbPanpipeCost);
                addFeeItem(text, "", tip);
            } else {
                text = strYaofei;
                tip = costDetail.getHerbCost();
                addFeeItem(text, "", tip);
            }
            if (!costDetail.isHideProcessingCost()) {
                addFeeItem(strMaking, costDetail.getProcessingCostTip(), costDetail.getProcessingCost());
            }
            // The extra-fee row follows the same rule as showOtherFee: extra fees allowed, and
            // either no follow-up detail or a levelId other than 0.
            if (prescribe.isPrescCanAddFee() && (toolDetail == null || toolDetail.getLevelId() != 0)) {
                addFeeItem(strFujia, "", costDetail.getPrescFeeX());
            }
            if (isConsultFeeVisible) {
                addFeeItem(strConsultFee, "", costDetail.getConsultFee());
            }
            // 显示诊金
            addFeeItem(strClinicFee, strClinicTips, costDetail.getClinicCost());
            viewXu.setVisibility(View.VISIBLE);
        } else {
            viewXu.setVisibility(View.GONE);
        }
        tvPriceTotal.setText("¥ " + costDetail.getTotalCost());
    }

    /**
     * The right button sends anyway through confirmAdviceAndNext; the left button only closes.
     */
    public final void showNoSendDialog(String msg) {
        new DialogBuilder(mContext)
                .setContent(msg)
                .setLeftStr(noSendAtMoment)
                .setRightStr(sendPrescribe)
                .setRightClickListener(() -> confirmAdviceAndNext())
                .create()
                .show();
    }

    /**
     * Also reached from the hide_big_pic message through handleMsgEvent.
     */
    public void hideBigPic() {
        layoutBigPicture.setVisibility(View.GONE);
    }

    /**
     * Inflates one fee row and appends it to layoutFees, so loadArguments clears that layout
     * before the entries are shown. A tip shows in brackets, for example "(tip)", and the amount
     * is prefixed with "¥ ".
     */
    public final void addFeeItem(String title, String tips, String money) {
        // Making-fee amounts must parse as a double; "0" or "0.00" skips the row. Clinic fees that
        // are empty or zero are skipped as well.
        if (title.equals(strMaking) && Double.valueOf(money) == 0) {
            //过滤掉加工费为0的情况
            return;
        }
        if (title.equals(strClinicFee) && (TextUtils.isEmpty(money) || Double.valueOf(money) == 0)) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_preview_fee, null);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvLeftTip = (TextView) view.findViewById(R.id.tv_left_tip);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_fee);
        tvLeft.setText(title);
        if (!TextUtils.isEmpty(tips)) {
            tvLeftTip.setText("(" + tips + ")");
            tvLeftTip.setVisibility(View.VISIBLE);
        } else {
            tvLeftTip.setVisibility(View.GONE);
        }
        tvRight.setText("¥ " + money);
        layoutFees.addView(view);
    }

    /**
     * Called after each prescInfos entry. It hides layoutOptional only when the other-fee row,
     * consult fee, weight note, decoction and advice views are all gone, and nothing here makes it
     * visible again.
     */
    public final void hideOptionalIfEmpty() {
        if (layoutOtherFee.getVisibility() == View.GONE && tvConsultFee.getVisibility() == View.GONE &&
                tvCant.getVisibility() == View.GONE && tvDecoction.getVisibility() == View.GONE &&
                tvAdvice.getVisibility() == View.GONE) {
            layoutOptional.setVisibility(View.GONE);
        }
    }

    public final void callPhone() {
        CallPhoneUtils.callPhone(mContext, contactPhone);
    }

    /**
     * The sure action dials contactPhone; the other button only closes. Used by showOneButton and
     * showOneButtonScroll in doctorMode.
     */
    public final void showSpeakDialog(String msg) {
        DialogUtil utils = new DialogUtil(mContext, msg, strSpeakLatter, callYaoshi, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                callPhone();
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
            }
        });
        utils.showCustomDialog();
    }

    /**
     * Maps the numeric make method to the content of the WATER or HONEY enum entry. Any other
     * value returns an empty string, which showCentraPresc still wraps as "##".
     */
    @NotNull
    public final String getMakeMethodText(CutCentra presc) {
        String makeMethodStr = "";
        //浓缩膏方制法
        if (presc.getMakeMethod() == ConcentratedMethodEnum.WATER.getIdx()) {
            //水泛丸
            makeMethodStr = ConcentratedMethodEnum.WATER.getContent();
        } else if (presc.getMakeMethod() == ConcentratedMethodEnum.HONEY.getIdx()) {
            //蜜丸
            makeMethodStr = ConcentratedMethodEnum.HONEY.getContent();
        }
        return makeMethodStr;
    }

    /**
     * Example: daily 3, gram 9, course 7 and an empty ceiling give "每日  #3#  次，每次  #9#  克，\n约用
     * #7#  天"; ceiling "10" would make the last value "#7-10#".
     */
    @NotNull
    public final String getCentraUsageText(CutCentra presc) {
        String centraUsage = "每日  #" + presc.getDailyNum() + "#  次，每次  #" + presc.getGramNum() + "#  克，\n约用  #" + presc.getCourseNum();
        if (!TextUtils.isEmpty(presc.getCourseNumCeiling()) && !presc.getCourseNum().equals(presc.getCourseNumCeiling())) {
            centraUsage += ("-" + presc.getCourseNumCeiling());
        }
        centraUsage += "#  天";
        return centraUsage;
    }

    /**
     * When course, gram and daily are all "0" the result is the not-filled-in text. Example: daily
     * "2", gram "3", course "7" and ceiling "10" give "每日 #2# 次，1 次 #3# 克，约服 #7-10# 天"; an equal
     * ceiling gives "#7#". All four values must be non-null.
     */
    public final String getExternalUsageText(PreviewExternal presc) {
        StringBuilder sb = new StringBuilder();
        String courseNum = presc.getCourseNum();                //  疗程天数
        String courseNumCeiling = presc.getCourseNumCeiling();  //  疗程天数
        String gramNum = presc.getGramNum();
        String dailyNum = presc.getDailyNum();
        if (courseNum.equals("0") && gramNum.equals("0") && dailyNum.equals("0")) {
            sb.append("暂未填写");
        } else {
            String toCourse = courseNum.equals(courseNumCeiling) ? courseNum : courseNum + "-" + courseNumCeiling;
            sb.append("每日 ").append("#").append(dailyNum).append("#").append(" 次，1 次 ").append("#").append(gramNum).append("#").append(" 克，约服 ").append("#").append(toCourse).append("#").append(" 天");
        }
        return sb.toString();
    }

    /**
     * Has no null check of its own; loadArguments only calls it after testing centra. The make
     * method, package and usage rows are always added, even when their values are empty.
     */
    public final void showCentraPresc(CutCentra centra) {
        showHerbFlow(centra.getHerbInfos(), centra.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(centra.getPrescFee(), centra.getFollowupTreatDetail());
        showCostDetails(centra.getFollowupTreatDetail(), centra.getCostDetail(), centra.isConsultFeeShow());
        showConsultFee(centra.isConsultFeeShow(), centra.getCostDetail().getConsultFee());

        tvRightMed.setVisibility(View.GONE);
        listViewMed.setVisibility(View.VISIBLE);
        List<StrStr> temp = new ArrayList<>();
        String makeMethod = getMakeMethodText(centra);
        temp.add(new StrStr("【制法】", "#" + makeMethod + "#"));
        temp.add(new StrStr("【包装】", centra.getPackageIdLabel()));
        String usage = getCentraUsageText(centra);
        temp.add(new StrStr("【用量】", usage));
        listViewMed.setDivider(null);
        listViewMed.setAdapter(new StrStrAdapter(temp, mContext, R.layout.item_strs));
        float paddingTop = mContext.getResources().getDimension(R.dimen.x3);
        listViewMed.setPadding(DensityUtil.dip2px(mContext, paddingTop), 0, 0, 0);
        tvHerbPharmacy.setText(centra.getPrescLabel() + " · " + centra.getPharmacyName());

        List<StrStr> adviceItems = new ArrayList<>();
        if (!TextUtils.isEmpty(centra.getTaboos())) {
            adviceItems.add(new StrStr("用药禁忌", centra.getTaboos()));
        }
        if (!TextUtils.isEmpty(centra.getWhen())) {
            adviceItems.add(new StrStr("服药时间", centra.getWhen()));
        }
        if (!TextUtils.isEmpty(centra.getSupplement())) {
            adviceItems.add(new StrStr("补充说明", centra.getSupplement()));
        }
        tvAdvice.setVisibility(adviceItems.size() == 0 ? View.GONE : View.VISIBLE);
        medicineAdapter = new StrStrAdapter(adviceItems, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }

    /**
     * Requires arguments holding topicId, patientId, json and from; from must be non-null for the
     * doctorMode check. Missing or invalid JSON asks the activity to finish and returns before any
     * view is filled.
     */
    public final void loadArguments() {
        Bundle arguments = getArguments();
        topicId = arguments.getString("topicId");
        patientId = arguments.getString("patientId");
        String json = arguments.getString("json");
        from = arguments.getString("from");
        if (!TextUtils.isEmpty(json)) {
            try {
                prescJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (prescJson == null) {
            mContext.finish();
            return;
        }
        Gson gson = new Gson();
        // prescribe is parsed before the loop, because showOtherFee and showCostDetails, which
        // every entry calls, read it.
        prescribe = gson.fromJson(prescJson.toString(), PrescribeModel.class);
        // Cleared before the entries are shown, because each show method appends its fee rows to
        // this layout through addFeeItem.
        layoutFees.removeAllViews();
        JSONArray prescInfos = prescJson.optJSONArray("prescInfos");
        // Each entry is parsed into the model class for its prescType and shown. Every known type
        // overwrites prescFee and tvTotalTip, so with several entries the last one decides both.
        // Unknown types are skipped.
        if (prescInfos != null && prescInfos.length() > 0) {
            for (int i = 0; i < prescInfos.length(); i++) {
                JSONObject prescInfo = prescInfos.optJSONObject(i);
                String prescType = prescInfo.optString("prescType");
                switch (prescType) {
                    case "herbalPastePresc": {
                        PreviewExternal paste = gson.fromJson(prescInfo.toString(), PreviewExternal.class);
                        prescFee = paste.getPrescFee();
                        showExternalDetail(paste);
                        tvTotalTip.setText(tipTotal2);
                        break;
                    }
                    case "littleHoneyPresc":
                    case "honeyedPresc":
                    case "waterPresc": {
                        CutPill pill = gson.fromJson(prescInfo.toString(), CutPill.class);
                        // A null model returns at once, which also skips the doctorMode,
                        // photoPrescId and furtherPrices assignments below, leaving doctorMode
                        // false and the other two unset.
                        if (pill == null) {
                            return;
                        }
                        prescFee = pill.getPrescFee();
                        showPillPresc(pill, prescType);
                        tvTotalTip.setText(tipTotal2);
                        break;
                    }
                    case "externalPresc": {
                        PreviewExternal external = gson.fromJson(prescInfo.toString(), PreviewExternal.class);
                        prescFee = external.getPrescFee();
                        showExternalPresc(external);
                        tvTotalTip.setText(tipTotal);
                        break;
                    }
                    case "tcmppPresc": {
                        CutTcmpp tcmpp = gson.fromJson(prescInfo.toString(), CutTcmpp.class);
                        if (tcmpp == null) {
                            return;
                        }
                        prescFee = tcmpp.getPrescFee();
                        showTcmppPresc(tcmpp, prescType);
                        tvTotalTip.setText(tipTotal2);
                        break;
                    }
                    case "powderPresc": {
                        CutPowder powder = gson.fromJson(prescInfo.toString(), CutPowder.class);
                        if (powder == null) {
                            return;
                        }
                        prescFee = powder.getPrescFee();
                        showPowderPresc(powder);
                        tvTotalTip.setText(tipTotal2);
                        break;
                    }
                    case "concentratedPresc": {
                        CutCentra centra = gson.fromJson(prescInfo.toString(), CutCentra.class);
                        if (centra == null) {
                            return;
                        }
                        prescFee = centra.getPrescFee();
                        showCentraPresc(centra);
                        tvTotalTip.setText(tipTotal2);
                        break;
                    }
                    case "herbPresc": {
                        PreviewExternal herb = gson.fromJson(prescInfo.toString(), PreviewExternal.class);
                        prescFee = herb.getPrescFee();
                        showHerbPresc(herb);
                        tvTotalTip.setText(tipTotal);
                        break;
                    }
                    default:
                        break;
                }
                hideOptionalIfEmpty();
            }
        }
        if (prescribe == null) {
            mContext.finish();
        }
        if (TextUtils.isEmpty(prescFee)) {
            prescFee = "0";
        }
        // Only the "StuDiag" source runs in student mode; any other from value turns doctorMode
        // on.
        doctorMode = !from.equals("StuDiag");
        photoPrescId = arguments.getString("photoPrescId", "");
        // May be null here; setupPreview then creates an empty list and requests the prices.
        furtherPrices = ZhongYiBangApplication.getInstance().getFurtherPrice();
    }

    /**
     * Runs after loadArguments, since bindDoctorSign, setCallService and the button labels depend
     * on doctorMode and prescribe. If the prices are not cached, the request result refills
     * furtherPrices in onSuccess.
     */
    public final void setupPreview() {
        if (furtherPrices == null) {
            furtherPrices = new ArrayList<>();
            DoctorAPI.getFurtherMoneyList(stringCallback);//获取追加费列表
        }
        showPatientInfo();
        bindDoctorSign();
        setCallService(prescribe.getToastInfo());
        showPhotos(prescribe.getPhotoInfo());
        tvNextStep.setOnClickListener(this);
        tvDelDiag.setOnClickListener(this);
        tvModifyDiag.setOnClickListener(this);
        // Student and consultant doctor types get no bottom bar at all. Other types get the signed
        // send label in doctorMode, or the plain send label plus delete and modify buttons
        // otherwise.
        if (BaseConfigration.doctorType.equals("student") ||
                BaseConfigration.doctorType.equals("consultant")) {
            layoutBottom.setVisibility(View.GONE);
        } else {
            if (doctorMode) {
                tvNextStep.setText("签名确认并发送给患者");
                tvDelDiag.setVisibility(View.GONE);
                tvModifyDiag.setVisibility(View.GONE);
            } else {
                tvNextStep.setText("发送给患者");
                tvDelDiag.setVisibility(View.VISIBLE);
                tvModifyDiag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The weight note reads "不可看" when hideWeight is 1 and "可看" otherwise. The description rows
     * come from one getPatientInfo() object: name, sex and converted age, the phone when present,
     * the diagnosis, and the thinking when present.
     */
    public final void showPatientInfo() {
        tvCant.setText(noSeeYaofangStr + (prescribe.getHideWeight() == 1 ? "不可看" : "可看"));
        //显示诊断
        PrescribeModel.PatientInfoBean patient = prescribe.getPatientInfo();
        List<StrStr> temp = new ArrayList<>();
        if (patient != null) {
            //基本信息
            temp.add(new StrStr("【患者信息】", patient.getPatientName() + " " + patient.getPatientSex() + " " + AgeUtil.convertAge(patient.getPatientAge())));
            //电话
            if (!TextUtils.isEmpty(patient.getPatientPhoneNumber())) {
                temp.add(new StrStr("【电话】", patient.getPatientPhoneNumber()));
            }
        }
        PrescribeModel.PatientInfoBean diag = prescribe.getPatientInfo();
        if (diag != null) {
            //诊断
            temp.add(new StrStr("【诊断】", diag.getSymptom()));
            String thought = diag.getThought();
            if (!TextUtils.isEmpty(thought)) {
                temp.add(new StrStr("【思路】", thought));
            }
        }
        patientInfoAdapter = new StrStrAdapter(temp, mContext, R.layout.item_strs);
        scrollViewDesc.setAdapter(patientInfoAdapter);
    }

    /**
     * An empty or null herb list hides the flow. Otherwise the flow is cleared first so repeated
     * calls do not duplicate chips, and each herb is inflated without attaching and then added,
     * with its text built by ZhongYiBangUtil.setUnit from the herb and unit.
     */
    public final void showHerbFlow(List<CutHerbPresc.HerbInfosBean> herbInfos, String herbUnit,
                              FlowLayout flowLayout) {
        if (herbInfos == null || herbInfos.size() == 0) {
            flowLayout.setVisibility(View.GONE);
            return;
        }
        flowLayout.setVisibility(View.VISIBLE);
        String herbSubscript;
        StringBuilder sb = new StringBuilder();
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (CutHerbPresc.HerbInfosBean herbInfo : herbInfos) {
            LinearLayout herbItem = (LinearLayout) inflater.inflate(R.layout.item_flow_herb, flowLayout, false);
            TextView textView = (TextView) herbItem.findViewById(R.id.tv_herb_flow);
            textView.setSelected(true);
            // Setting the text view selected before setting its text keeps every chip in its
            // selected state.
            textView.setText(ZhongYiBangUtil.setUnit(herbInfo, herbUnit));
            //保存有角标的药品
            herbSubscript = herbInfo.getHint();
            if (!TextUtils.isEmpty(herbSubscript)) {
                sb.append(herbInfo.getTitle() + ":" + herbSubscript + ";");
            }
            flowLayout.addView(herbItem);
        }

    }

    @Override
    public void robotSay(Message message) {
        // Robot messages are forwarded only when topicId contains the guide string; topicId must
        // be non-null here.
        if (topicId.contains(mContext.getResources().getString(R.string.guide))) {
            MsgCenter.fireNull("robotSay", message);
        }
    }

    /**
     * Only ContactGotoIm and hide_big_pic are subscribed, matching the two branches in
     * handleMsgEvent.
     */
    public final void registerMsgListener() {
        msgListener = (obj, action, args) -> handleMsgEvent(obj, action, args);
        MsgCenter.addListener(msgListener, "ContactGotoIm", "hide_big_pic");
    }

    /**
     * Fills the pharmacist notice and contact fields from the toast info and does nothing when it
     * is null. contactType must be non-null for the switch. "apothecary" shows the pharmacist
     * label, and every other value, including "customerService", shows the service label.
     */
    public void setCallService(ToastInfoModel toastInfoModel) {
        if (toastInfoModel == null) {
            return;
        }
        tvPharmacistAlert.setText(toastInfoModel.getMsgTip());
        tvPharmacist.setText(regular(toastInfoModel.getMsgStatus()));
        contactType = toastInfoModel.getContactType();
        contactPhone = toastInfoModel.getPhone();
        switch (contactType) {
            case "customerService":
                tvContact.setText(contactService);
                break;
            case "apothecary":
                tvContact.setText(contactPharmacist);
                break;
            default:
                tvContact.setText(contactService);
        }
        headerGenerated.setVisibility(View.VISIBLE);
        // In doctorMode the order status is 1 and the header becomes clickable to call; otherwise
        // the status is 0 and the contact label is hidden.
        if (doctorMode) {
            xlOrderStatus.setStatus(1);
            tvContact.setVisibility(View.VISIBLE);
            headerGenerated.setOnClickListener(this);
        } else {
            xlOrderStatus.setStatus(0);
            tvContact.setVisibility(View.GONE);
        }
    }

    /**
     * doctorMode offers a call through showSpeakDialog with the raw message. Otherwise a
     * single-button dialog shows the message after regular(), and its button does nothing beyond
     * closing.
     */
    public void showOneButton(String msg) {
        SpannableStringBuilder regular = regular(msg);
        if (doctorMode) {
            showSpeakDialog(msg);
        } else {
            DialogUtil utils = new DialogUtil(mContext, regular, getString(R.string.gotoModify), new DialogUtil.SureInterface() {
                @Override
                public void sureTodo() {

                }
            });
            utils.showCustomDialog();
        }
    }

    /**
     * A message containing the noMeet string gets the alert text as an extra line and is cut at
     * the last '#' before its final character. Example: "abc#def#" is searched from index 6
     * backwards, finds '#' at 3 and becomes "abc".
     */
    public void showOneButtonScroll(String msg) {
        List<String> texts = new LinkedList<>();
        if (msg.contains(getString(R.string.noMeet))) {
            texts.add(getString(R.string.AlertNoMeet));
            msg = msg.substring(0, msg.lastIndexOf("#", msg.length() - 2));
        }
        SpannableStringBuilder regular = regular(msg);
        if (doctorMode) {
            showSpeakDialog(msg);
        } else {
            DialogUtil utils = new DialogUtil(mContext, regular, texts, new DialogUtil.SureInterface() {
                @Override
                public void sureTodo() {

                }
            });
            utils.showCustomDialog();
        }
    }

    /**
     * The right button sets the sign flag when name is "sign" and the dosage flag for any other
     * name, then clicks send again. The left button returns to editing only in student mode; in
     * doctorMode it is labelled to speak later and does nothing.
     */
    public void showOptionConfirmDialog(String msg, final String name) {
        String leftButton = strModifyHerb; //      修改
        if (doctorMode) {
            leftButton = strSpeakLatter;    //  稍后沟通
        }
        SpannableStringBuilder regular = regular(msg);
        new DialogUtil(mContext, regular, leftButton, strSureHerb,
                new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        if (name.equals("sign")) {
                            SignHerbSingle.getInstance().setSignConfirmed(true);
                        } else {
                            SignHerbSingle.getInstance().setDosageConfirmed(true);
                        }
                        tvNextStep.performClick();
                    }
                }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                if (!doctorMode) {
                    DiagRouter.Companion.jumpFromStuDiag(patientId, topicId, photoPrescId, mContext);
                }
            }
        }).showCustomDialog();

    }

    /**
     * Continuing sets the thinnest flag and clicks send again. The left button returns to editing
     * only in student mode, so a doctor can only put the send off.
     */
    public void showOptionErrorDialog(String msg) {
        String leftButton = backToEdit;
        if (doctorMode) {
            leftButton = strSpeakLatter;    //  稍后沟通
        }
        new DialogUtil(mContext, msg, leftButton, getString(R.string.goOn),
                new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        SignHerbSingle.getInstance().setThinnestConfirmed(true);
                        tvNextStep.performClick();
                    }
                }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                if (!doctorMode) {
                    DiagRouter.Companion.jumpFromStuDiag(patientId, topicId, photoPrescId, mContext);

                }
            }
        }).showCustomDialog();
    }

    /**
     * Offers no way to continue sending. The single button returns to editing in student mode and
     * only closes in doctorMode.
     */
    public void showStopDialog(String msg) {
        String leftButton = strModifyHerb; //          修改
        if (doctorMode) {
            leftButton = strSpeakLatter;    //  稍后沟通
        }
        SpannableStringBuilder regular = regular(msg);
        new DialogUtil(mContext, regular, leftButton, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                if (!doctorMode) {
                    DiagRouter.Companion.jumpFromStuDiag(patientId, topicId, photoPrescId, mContext);
                }
            }
        }).showCustomDialog();
    }

    /**
     * Used for "externalPresc" entries. Only total and daily "0" count as not filled in, and the
     * supplement is appended to the dosage sentence as a usage note instead of forming an advice
     * row.
     */
    public final void showExternalPresc(PreviewExternal external) {
        if (external == null) {
            return;
        }
        showHerbFlow(external.getHerbInfos(), external.getHerbUnit(), flowLayoutMedicine);
        showOtherFee(external.getPrescFee(), external.getFollowupTreatDetail());
        showCostDetails(external.getFollowupTreatDetail(), external.getCostDetail(), external.isConsultFeeShow());
        showConsultFee(external.isConsultFeeShow(), external.getCostDetail().getConsultFee());
        String totalNum = external.getTotalNum();
        String dailyNum = external.getDailyNum();
        String supplement = external.getSupplement();
        String times = external.getTimes();

        if (totalNum.equals("0") && dailyNum.equals("0")) {
            tvRightMed.setText("暂未填写");
        } else {
            SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(externalTakeOne);
            if (external.isSpecialUse()) {
                builder.setForegroundColor(gray)
                        .append(" " + totalNum + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeTwo3)
                        .setForegroundColor(gray)
                        .append(" " + dailyNum + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeThree2)
                        .setForegroundColor(gray)
                        .append(" " + times + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeFour);
            } else {
                builder.setForegroundColor(gray)
                        .append(" " + totalNum + " ")
                        .setForegroundColor(orange)
                        .append(externalTakeTwo)
                        .setForegroundColor(gray)
                        .append(" " + dailyNum + " ")
                        .setForegroundColor(orange);
                // An empty times value ends the normal form after the daily count with "剂。";
                // otherwise the times clause and closing piece follow.
                if (TextUtils.isEmpty(times)) {
                    builder.append("剂。");
                } else {
                    builder.append(externalTakeThree)
                            .setForegroundColor(gray)
                            .append(" " + times + " ")
                            .setForegroundColor(orange)
                            .append(externalTakeFour);
                }
            }
            builder.setForegroundColor(gray);
            builder.append(TextUtils.isEmpty(supplement) ? "" : "\n用药说明：" + supplement)
                    .setForegroundColor(gray);
            tvRightMed.setText(builder.create());
        }

        if (!TextUtils.isEmpty(external.getDecoction())) {
            tvDecoction.setVisibility(View.VISIBLE);
            tvDecoction.setText("【 煎药说明 】" + external.getDecoction());
        }
        // No advice rows are collected for this type, so tvAdvice is hidden and scrollViewMedicine
        // gets an empty adapter.
        List<StrStr> temp = new ArrayList<>();
        tvAdvice.setVisibility(temp.size() == 0 ? View.GONE : View.VISIBLE);
        tvHerbPharmacy.setText(external.getPrescLabel() + " · " + external.getPharmacyName());
        medicineAdapter = new StrStrAdapter(temp, mContext);
        scrollViewMedicine.setAdapter(medicineAdapter);
        layoutFlowMed.setVisibility(View.VISIBLE);
        layoutDynamicMedicine.setVisibility(View.VISIBLE);
    }
}
