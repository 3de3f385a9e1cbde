/*
 * Lets the user attach a prescription photo tied to a chosen herb type and pharmacy, add record
 * photos to a grid, set fees and follow-up options, and then generate or save the prescription
 * through presenters. Camera and gallery results all arrive in one GalleryFinal callback, keyed by
 * request code. Each image is compressed on a callback and passed to the MyHandler as a numbered
 * message, and handleMessage does the view updates and starts the uploads. Upload progress,
 * failure and success come back through the view-interface callbacks and become further handler
 * messages. Prescription rows are children of layoutUploadedHerb and carry their PhotoPrescModel
 * and PhotoInfo as view tags, while statusViewMap indexes their status views by photo path; every
 * check and submission reads these two structures.
 */
package com.zenmerix.mp.fragments.prescNew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.im.view.PhotoView;
import com.zenmerix.im.view.PhotoViewAttacher;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.activities.BaseWebViewActivity;
import com.zenmerix.mp.activities.DiagNewAct;
import com.zenmerix.mp.activities.PicsViewActivity;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.fragments.BackHandledFragment;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.models.PhotoPharmacyModel;
import com.zenmerix.mp.models.PhotoPrescModel;
import com.zenmerix.mp.models.TakePhotoModel;
import com.zenmerix.mp.retrofit.upload.UploadListener;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.XLRouter;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.UploadImageView;
import com.zenmerix.mvp.MyHandler;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.adapter.takePhoto.DrugStateAdapter;
import com.zenmerix.mvp.adapter.takePhoto.PharmacyAdapter;
import com.zenmerix.mvp.adapter.uploadPhoto.RecordPhotoAdapter;
import com.zenmerix.mvp.adapter.uploadPhoto.UploadPhotoAdapter;
import com.zenmerix.mvp.bean.followup.FollowUpList.TreatPlanBean;
import com.zenmerix.mvp.bean.prescribe.DiagnosisFeeBean;
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo;
import com.zenmerix.mvp.function.alertPatientUpload.AlertUploadPresenter;
import com.zenmerix.mvp.function.alertPatientUpload.IAlertPatientView;
import com.zenmerix.mvp.function.takePhoto.ITakePhotoView;
import com.zenmerix.mvp.function.takePhoto.TakePhotoPresenter;
import com.zenmerix.mvp.function.uploadPhoto.IUploadPhotoView;
import com.zenmerix.mvp.function.uploadPhoto.UploadPhotoPresenter;
import com.zenmerix.mvp.single.SignPhotoSingle;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zenmerix.mvp.widgets.GridSpacingItemDecoration;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;
import com.zenmerix.mvp.widgets.UploadStatusView;

import function.prescribe.detailAndSend.PrescribePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.SpannableUtil;
import utils.ToastUtil;

/**
 * Implements several view interfaces so the take-photo, upload and alert presenters all report
 * back here; the fragment is also the click listener for most views and the item listener for both
 * lists in the pharmacy dialog.
 */
public class TakePhotoFragment extends BackHandledFragment implements ITakePhotoView,
        AdapterView.OnItemClickListener, UploadPhotoAdapter.PhotoOptionInterface<RecordPhotoInfo>,
        IUploadPhotoView, MyHandler.HandlerCallback, IAlertPatientView {


    @BindView(R.id.img_addPhoto)
    ImageView imgAddPhoto;
    @BindView(R.id.tv_cant)
    TextView tvCant;
    @BindView(R.id.tv_photo_contain)
    TextView tvPhotoContain;
    @BindView(R.id.recycler_record)
    RecyclerViewPhoto recyclerRecord;
    @BindView(R.id.layout_uploaded_herb)
    LinearLayout layoutUploadedHerb;
    @BindView(R.id.img_big)
    PhotoView imgBig;
    @BindView(R.id.img_howToTake)
    ImageView imgHowToTake;
    @BindView(R.id.tv_choose_photo)
    TextView tvChoosePhoto;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.tv_chooseStatePharmacy)
    TextView tvChooseStatePharmacy;
    @BindView(R.id.edit_photo_supplement)
    EditText editPhotoSupplement;
    @BindView(R.id.tv_uploadAlertTitle)
    TextView tvUploadAlertTitle;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.tv_supplement_title)
    TextView tvSupplementTitle;
    @BindView(R.id.tv_upload_title)
    TextView tvUploadTitle;
    @BindView(R.id.tv_toxicityAlert)
    TextView tvToxicityAlert;
    /**
     * Filled in initView with one asterisk row per entry of statementItems.
     */
    @BindView(R.id.layout_statement)
    LinearLayout layoutStatement;
    @BindView(R.id.tv_rule_desc)
    TextView tvRuleDesc;
    @BindView(R.id.tv_toast_alert)
    TextView tvToastAlert;
    @BindView(R.id.tv_contact_confirm)
    TextView tvContactConfirm;
    @BindView(R.id.tv_self_optional)
    TextView tvSelfOptional;
    @BindView(R.id.layout_presc_fee)
    LinearLayout layoutPrescFee;
    @BindView(R.id.layout_presc_fee_special)
    LinearLayout layoutPrescFeeSpecial;
    @BindView(R.id.tv_fee_title)
    TextView tvFeeTitle;
    @BindView(R.id.tv_setting_presc_special)
    TextView tvSettingPrescSpecial;
    @BindView(R.id.tv_check_others)
    TextView tvCheckOthers;
    @BindView(R.id.layout_consult_fee)
    RelativeLayout layoutConsultFee;
    @BindView(R.id.tv_consult_fee)
    TextView tvConsultFee;
    @BindView(R.id.tv_consult_fee_title)
    TextView tvConsultFeeTitle;
    @BindView(R.id.layout_record)
    RelativeLayout layoutRecord;
    @BindView(R.id.tv_title_record)
    TextView tvTitleRecord;
    /**
     * Shown only when the model allows a fee to be added to the prescription.
     */
    @BindView(R.id.layout_presc_container)
    LinearLayout layoutPrescContainer;
    @BindView(R.id.tv_alert_patient)
    TextView tvAlertPatient;

    @BindString(R.string.camera)
    String strCamera;
    @BindString(R.string.photo)
    String strPhoto;
    @BindString(R.string.cancel)
    String strCancel;
    @BindString(R.string.continueSend)
    String strContinueSend;
    @BindString(R.string.noSend)
    String strNoSend;
    @BindString(R.string.toastUploadingRecord)
    String toastUploadingRecord;
    @BindString(R.string.waitPatientConfirm)
    String strToConfirm;
    @BindString(R.string.noSaveExit)
    String noSaveExit;
    @BindString(R.string.saveExit)
    String saveExit;
    @BindString(R.string.contentPhoto)
    String contentPhoto;
    @BindString(R.string.choosePharmacyFirst)
    String strChoosePharmacyFirst;
    @BindString(R.string.onClickAlert)
    String strOnClickAlert;
    @BindString(R.string.uploadPhotoFail)
    String strUploadPhotoFail;
    @BindString(R.string.uploadPhotoSuccess)
    String strUploadPhotoSuccess;
    @BindString(R.string.titleUploadPhoto)
    String titleUploadPhoto;


    @BindString(R.string.photoUploadTitle)
    String uploadAlertTitle;
    @BindString(R.string.photoUploadContent)
    String strPhotoUploadContent;
    @BindString(R.string.RMB)
    String strRMB;
    @BindString(R.string.medicine)
    String strPrescMedicine;
    @BindString(R.string.paste)
    String strPrescPaste;
    @BindString(R.string.external)
    String strPrescExternal;
    /**
     * Shown in place of a pharmacy name when the pid "0" entry is picked or a row lists more than
     * one pharmacy.
     */
    @BindString(R.string.UnlimitedPharmacy)
    String strUnlimited;


    @BindString(R.string.patientIsDiabetes)
    String patientIsDiabetes;

    @BindString(R.string.toastPatientUpload)
    String toastPatientUpload;
    @BindString(R.string.guideCantUpload)
    String toastGuideCantUpload;
    @BindString(R.string.waitForPatientUpload)
    String waitForPatientUpload;
    @BindString(R.string.honeyedAlert)
    String strHoneyedAlert;
    @BindString(R.string.statementZero)
    String statementZero;
    @BindString(R.string.statementOne)
    String statementOne;
    @BindString(R.string.statementTwo)
    String statementTwo;
    @BindString(R.string.statementThree)
    String statementThree;
    /**
     * Put first in statementItems only when the model says no fee can be added.
     */
    @BindString(R.string.statementClinic)
    String statementFace;
    @BindString(R.string.statementFour)
    String statementFour;
    @BindString(R.string.recordUploadFail)
    String toastRecordUploadFail;
    @BindString(R.string.settingFollowup)
    String settingFollowup;
    @BindString(R.string.followupClose)
    String strFollowupClose;
    /**
     * Format string that takes the prescription label to build each row title.
     */
    @BindString(R.string.uploadType)
    String uploadType;
    @BindString(R.string.pleaseUploadPhoto)
    String pleaseUpload;

    @BindColor(R.color.slate_grey)
    int slateGrey;
    @BindColor(R.color.cool_grey)
    int coolGrey;
    @BindColor(R.color.main_color_orange)
    int mainOrange;
    @BindColor(R.color.greyish_brown)
    int greyishBrown;

    @BindDimen(R.dimen.x10)
    int gridSpacingLarge;
    @BindDimen(R.dimen.x5)
    int gridSpacingSmall;

    /**
     * Argument keys written by newInstance and read back by handleArguments.
     */
    public static final String PARAM_PATIENT_ID = "patientId";
    public static final String PARAM_PHOTO_MODEL = "photoModel";
    public static final String PARAM_TOPIC_ID = "topicId";

    private String patientId;
    private String topicId;
    private TakePhotoModel photoModel;
    /**
     * Starts from the model, is replaced by follow-up results in updateFollowupData, and is set to
     * empty by savePrescribe when the follow-up switch is off.
     */
    private String prescFee;
    /**
     * Statement lines rendered by initView; built in init, so init must run before initView.
     */
    private String[] statementItems;
    /**
     * Gates optionAddItem; set from the model and set to true by the patient-agree message or
     * successAgreeUpload.
     */
    private boolean doctorCanUploadOrgan;
    /**
     * Passed to the record adapter when counting uploads against maxUploadCount.
     */
    private String weixinUid;
    private boolean followupSwitchOn = false;
    private boolean isFollowupDoctor;

    /**
     * True when the model's hide flag equals 1; sent unchanged with both generate and save.
     */
    private boolean hidePrescFee = true;

    /**
     * Kept from onCreateView so rows and statement items can be inflated later.
     */
    private LayoutInflater inflater;
    private RecordPhotoAdapter recordAdapter;

    /**
     * Rebuilt from the rows by collectPrescData before every generate or save, then serialized
     * with Gson.
     */
    private List<PhotoPrescModel> photoPrescList = new ArrayList<>();
    /**
     * Maps a photo path (or, for rows loaded from the server, the key taken from the picture URL)
     * to that row's status view; upload state checks iterate over it.
     */
    private Map<String, UploadStatusView> statusViewMap = new HashMap<>();

    //选择药事相关
    private PhotoPharmacyModel pharmacyModel;

    private DialogUtil photoDialog;
    private DialogUtil pharmacyDialog;
    private DialogUtil refusedDialog;
    private DialogUtil confirmDialog;
    private ListView drugStateList;
    private ListView pharmacyList;
    private DrugStateAdapter drugStateAdapter;
    private PharmacyAdapter pharmacyAdapter;

    /**
     * Current herb type and pharmacy; both must be set before fillPrescModel changes a row, and
     * photo buttons refuse to open while the pharmacy is null.
     */
    private PhotoPharmacyModel.HerbTypesBean selectedHerbType;
    private PhotoPharmacyModel.HerbTypesBean.PharmaciesBean selectedPharmacy;
    /**
     * The pharmacy list currently shown in the dialog; set by a herb-type click and read by a
     * pharmacy click.
     */
    private List<PhotoPharmacyModel.HerbTypesBean.PharmaciesBean> pharmacies;
    /**
     * Remembered by optionRemoveItem so onSuccess can remove the item once the server delete call
     * returns.
     */
    private RecordPhotoInfo pendingRemoveInfo;

    /**
     * Single callback for every camera and gallery request; the request code decides what happens
     * to the picture.
     */
    private GalleryFinal.OnHandlerResultCallback resultCallback;
    private TakePhotoPresenter presenter;
    private UploadPhotoPresenter uploadPresenter;
    private AlertUploadPresenter alertPresenter;
    /**
     * All view updates after compression or upload callbacks go through this handler's
     * handleMessage.
     */
    private MyHandler handler;
    private MsgListener msgListener;

    /**
     * Default only; initPhotoModel overwrites it from the model.
     */
    private int maxUploadCount = 5;
    private Unbinder unbinder;
    private Gson gson = new Gson();

    private DialogDataUtil dataDialog;

    private DialogUtil saveDialog;

    /**
     * Packs the patient id, topic id and the serializable model into the arguments bundle that
     * handleArguments reads.
     */
    public static TakePhotoFragment newInstance(String patientId, String topicId, TakePhotoModel photoModel) {

        Bundle args = new Bundle();

        TakePhotoFragment fragment = new TakePhotoFragment();
        args.putString(PARAM_PATIENT_ID, patientId);
        args.putString(PARAM_TOPIC_ID, topicId);
        args.putSerializable(PARAM_PHOTO_MODEL, photoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_take_photo, container, false);
        this.inflater = inflater;
        // Created before the arguments are handled because later compression and upload callbacks
        // post to it.
        handler = new MyHandler(mContext, this);
        // Binding comes before handleArguments since initPhotoModel writes straight into the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        // Presenters are created before init so the listeners and buttons set up there can call
        // them.
        presenter = new TakePhotoPresenter(mContext, this);
        uploadPresenter = new UploadPhotoPresenter(mContext, this);
        alertPresenter = new AlertUploadPresenter(mContext, this);

        //处理数据
        handleArguments();
        // Runs after handleArguments because it reads photoModel, and before initView because
        // initView lays out the statementItems built here.
        init();
        initView();

        // Registers updatePhotoStatus; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * initPhotoModel must come first since it sets isFollowupDoctor and followupSwitchOn, which
     * initFollowupLayout reads.
     */
    private void handleArguments() {
        Bundle bundle = getArguments();
        patientId = bundle.getString(PARAM_PATIENT_ID);
        topicId = bundle.getString(PARAM_TOPIC_ID);
        photoModel = (TakePhotoModel) bundle.getSerializable(PARAM_PHOTO_MODEL);
        initPhotoModel();
        initFollowupLayout();
    }

    private void init() {
        // With a model that cannot add a fee the face statement is prepended, giving six lines;
        // otherwise five lines are shown.
        if (photoModel != null && !photoModel.isPrescCanAddFee()) {
            statementItems = new String[]{statementFace, statementZero, statementOne, statementTwo, statementThree, statementFour};
        } else {
            statementItems = new String[]{statementZero, statementOne, statementTwo, statementThree, statementFour};
        }

        // The same init call is repeated in initRecordList.
        GalleryFinalUtil.init(mContext);
        // Request codes come from the buttons: 1000 and 1002 take a camera shot, 1001 and 1006
        // pick from the gallery for a prescription row, and 1003 and 1004 are the camera and
        // gallery entries for record photos.
        resultCallback = new GalleryFinal.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // A null list ends the callback with no change.
                if (resultList == null) {
                    return;
                }
                switch (reqeustCode) {
                    // New prescription photo from img_addPhoto (1000) or tv_choose_photo (1001);
                    // only the first picked picture is used, and it is posted as message 0.
                    case 1000:
                    case 1001:
                        compressFirstPhoto(resultList, 0, reqeustCode);
                        break;
                    // Record photos: the compressed copy becomes a RecordPhotoInfo posted as
                    // message 4.
                    case 1003:
                    case 1004: {
                        PhotoInfo info = resultList.get(0);
                        final String photoPath = info.getPhotoPath();
                        BitmapCompressUtil.compressPic(mContext, photoPath,
                                result -> finishRecordUpload(info, reqeustCode, photoPath, result));
                        break;
                    }
                    // Replacement of the photo in the first prescription row, from the row's reset
                    // (1002) and re-pick (1006) buttons.
                    case 1002:
                    case 1006: {
                        UploadStatusView child = getFirstStatusView();
                        if (child != null) {

                            // The old photo is deleted on the server by its key and its map entry
                            // dropped, since the compressed new file gets a new path under which
                            // it is stored again in finishPhotoUpload.
                            PhotoInfo tag = (PhotoInfo) child.getTag();
                            //删除之前的图片
                            deletePhoto(tag.getKey());
                            statusViewMap.remove(tag.getPhotoPath());

                            final String photoPath = resultList.get(0).getPhotoPath();
                            BitmapCompressUtil.compressPic(mContext, photoPath,
                                    result -> finishPhotoUpload(tag, child, reqeustCode, photoPath, result));

                        }
                        break;
                    }
                }
            }

            // Compresses the first result and then hands it to finishCompressed with the handler
            // message number given in what.
            private void compressFirstPhoto(List<PhotoInfo> resultList, final int what, final int reqeustCode) {
                final PhotoInfo pInfo = resultList.get(0);
                final String photoPath = pInfo.getPhotoPath();
                BitmapCompressUtil.compressPic(mContext, photoPath,
                        result -> finishCompressed(pInfo, reqeustCode, photoPath, what, result));
            }

            // Replaces the path with the compressed file; only the camera original (code 1000
            // here, as 1003 never takes this route) is deleted, so gallery picks keep their source
            // file.
            private void finishCompressed(PhotoInfo pInfo, int reqeustCode, String photoPath, int what, String result) {
                pInfo.setPhotoPath(result);

                if (reqeustCode == 1003 || reqeustCode == 1000) {
                    GalleryFinal.cleanFileQuietly(new File(photoPath));
                }
                // Sending through the handler moves the view work in handleMessage onto the
                // handler's thread.
                Message message = handler.obtainMessage();
                message.what = what;
                message.obj = pInfo;
                handler.sendMessage(message);
            }

            // Clearing picUrl makes checkUploadedPhotos fail for this row until the new upload
            // succeeds and uploadPhotoSuccess sets a URL again.
            private void finishPhotoUpload(PhotoInfo pInfo, UploadStatusView child, int reqeustCode, String photoPath, String result) {

                pInfo.setPhotoPath(result);
                pInfo.setPicUrl("");

                // Re-registers the same status view under the compressed path so progress, failure
                // and success lookups find it.
                statusViewMap.put(result, child);

                // Only the camera shot (1002) is deleted after compression; a gallery pick (1006)
                // keeps its file.
                if (reqeustCode == 1002) {
                    GalleryFinal.cleanFileQuietly(new File(photoPath));
                }
                Message message = handler.obtainMessage();
                // Message 3 redraws the row image, sets the status to uploading and starts the
                // upload.
                message.what = 3;
                message.obj = pInfo;
                handler.sendMessage(message);
            }

            // Marks the record photo to show progress and allow deletion, deletes the camera
            // original for 1003 only, and converts it for the record adapter.
            private void finishRecordUpload(PhotoInfo photoInfo, int reqeustCode, String photoPath, String result) {
                photoInfo.setPhotoPath(result);
                photoInfo.setShowProgress(true);
                photoInfo.setCanDelete(true);

                if (reqeustCode == 1003) {
                    GalleryFinal.cleanFileQuietly(new File(photoPath));
                }

                RecordPhotoInfo recordPhotoInfo = new RecordPhotoInfo();
                recordPhotoInfo.conversion(photoInfo);
                Message message = handler.obtainMessage();
                message.what = 4;
                message.obj = recordPhotoInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onHandlerFailure(int reqeustCode, String errorMsg) {
                ToastUtil.showCenter(mContext.getApplicationContext(), errorMsg);
            }
        };

        // Receives app-wide MsgCenter events for the three types registered below.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object from, String type, Object... vars) {
                switch (type) {
                    case "save_paifang":
                        // Ignores events whose first argument is not a PrescribePresenter; when no
                        // status view has reached status 1 there is no uploaded photo to lose, so
                        // it saves straight away without asking.
                        if (vars[0] == null || !(vars[0] instanceof PrescribePresenter)) {
                            return;
                        }
                        //没有上传成功的图片时不弹窗
                        if (!hasUploadedPhoto()) {
                            //直接保存
                            savePrescribe((PrescribePresenter) vars[0]);
                            return;
                        }
                        // The dialog is built on first use and reused; its sure action saves, its
                        // negative action asks the presenter to delete the photo prescription, and
                        // close only dismisses.
                        if (saveDialog == null) {
                            saveDialog = new DialogUtil(mContext, contentPhoto, noSaveExit,
                                    saveExit, new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {
                                    savePrescribe((PrescribePresenter) vars[0]);
                                    saveDialog.dismiss();
                                }

                            }, new DialogUtil.NativeInterface() {
                                @Override
                                public void NativeTodo() {
                                    // On success the presenter calls successPhotoPrescDel, which
                                    // hands off to the hosting activity.
                                    presenter.photoPrescDel(patientId);
                                    saveDialog.dismiss();
                                }

                            }, new DialogUtil.CloseInterface() {
                                @Override
                                public void closeTodo() {
                                    saveDialog.dismiss();
                                }
                            });
                        }
                        saveDialog.showCustomDialog();
                        break;

                    // Replaces every normal record item with the pictures sent in the event and
                    // tells the user with a long toast.
                    case "updateRecordPic":
                        List<OrganPhotoBean> images = (List<OrganPhotoBean>) vars[0];
                        recordAdapter.removeAllNormalItem();
                        recordAdapter.addRecordItem(images);

                        ToastUtil.showCenterLong(mContext, toastPatientUpload);
                        break;
                    // Allows record uploads from now on and shows the optional message carried in
                    // the event.
                    case "PATIENT_AGREE_UPLOAD_PIC":
                        doctorCanUploadOrgan = true;
                        String msg = (String) vars[0];
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showCenterLong(mContext, msg);
                        }
                        break;
                }
            }
        };

        // Removed again in onDestroyView so events stop reaching a destroyed view.
        MsgCenter.addListener(msgListener, "save_paifang", "updateRecordPic", "PATIENT_AGREE_UPLOAD_PIC");
    }

    /**
     * Follow-up doctors see only the special fee row; other users see the contact-confirm and
     * self-optional pair instead.
     */
    private void initFollowupLayout() {
        layoutPrescFee.setVisibility(isFollowupDoctor ? View.GONE : View.VISIBLE);
        layoutPrescFeeSpecial.setVisibility(isFollowupDoctor ? View.VISIBLE : View.GONE);

        if (isFollowupDoctor) {
            tvSettingPrescSpecial.setSelected(followupSwitchOn);
            tvSettingPrescSpecial.setText(followupSwitchOn ? settingFollowup : strFollowupClose);
        } else {

            // treatDetailOptional 0 selects contact confirm; any other value selects
            // self-optional.
            tvContactConfirm.setSelected(photoModel.getTreatDetailOptional() == 0);
            tvSelfOptional.setSelected(photoModel.getTreatDetailOptional() != 0);

            // With the switch on but no treatment detail the method returns, leaving the
            // self-optional text as it was.
            if (followupSwitchOn) {
                if (photoModel.getFollowupTreatDetail() == null) {
                    return;
                }
                // Example: a plan titled "A" shows as "自选：A".
                tvSelfOptional.setText("自选：".concat(photoModel.getFollowupTreatDetail().getTitle()));
            } else {
                tvSelfOptional.setText(strFollowupClose);
            }
        }
    }

    /**
     * Copies the flags from the model into fields and views, rebuilds any saved prescription rows,
     * and seeds the pharmacy choice from the previous data.
     */
    private void initPhotoModel() {
        weixinUid = photoModel.getWeixinUid();
        doctorCanUploadOrgan = photoModel.isDoctorCanUploadEntityOrganImage();
        prescFee = photoModel.getPrescFee();
        hidePrescFee = photoModel.getHidePrescFee() == 1;
        followupSwitchOn = photoModel.isFollowupServiceSwitch();
        isFollowupDoctor = photoModel.isFollowupServiceDoctor();
        layoutPrescContainer.setVisibility(photoModel.isPrescCanAddFee() ? View.VISIBLE : View.GONE);

        // Only a positive fee is formatted into the text; for "0" the text view keeps its layout
        // default, which getConsultFee then parses.
        if (photoModel.isConsultFeeShow()) {
            layoutConsultFee.setVisibility(View.VISIBLE);
            if (Double.parseDouble(photoModel.getConsultFee()) > 0) {
                tvConsultFee.setText(formatFee(photoModel.getConsultFee()));
            }
        } else {
            layoutConsultFee.setVisibility(View.GONE);
        }

        if (photoModel.isOrganImageShow()) {
            layoutRecord.setVisibility(View.VISIBLE);
        } else {
            layoutRecord.setVisibility(View.GONE);
        }

        // tvCant is shown only when the model allows hiding the weight, and starts selected when
        // its hide flag is 1.
        tvCant.setVisibility(photoModel.isPrescCanHideWeight() ? View.VISIBLE : View.GONE);
        tvCant.setSelected(photoModel.getHideWeight() == 1);

        photoPrescList = photoModel.getPhotoPrescDatas();
        if (photoPrescList != null && photoPrescList.size() > 0) {
            // Each saved model becomes a row; selectedPharmacy is still null at this point, so
            // fillPrescModel leaves the saved model's type and pharmacies untouched.
            for (PhotoPrescModel prescModel : photoPrescList) {
                addUploadedView(null, prescModel);
                //判断是否有需要开开启完成按钮
                if (prescModel.getPhotos() == null || prescModel.getPhotos().size() == 0) {
                    tvComplete.setEnabled(false);
                } else {
                    tvComplete.setEnabled(true);
                }
            }

        }

        // Only the first earlier entry is used to seed the pharmacy text and the two selections.
        List<PhotoPrescModel> photoPrescListPre = photoModel.getPhotoPrescDatasPre();
        if (photoPrescListPre != null && photoPrescListPre.size() > 0) {
            PhotoPrescModel prescModel = photoPrescListPre.get(0);
            // Example: label "L" with two pharmacies shows "L-" plus the unlimited text; with one
            // pharmacy named "P" it shows "L-P".
            tvChooseStatePharmacy.setText(prescModel.getPrescLabel().concat("-")
                    .concat(prescModel.getPharmacyInfos().size() > 1 ? strUnlimited : prescModel.getPharmacyInfos().get(0).getPharmacyName()));
            PhotoPrescModel.PharmacyInfosBean infoBean = prescModel.getPharmacyInfos().get(0);

            // Rebuilt selections hold only the first pharmacy's pid and name and the type and
            // label; parsePharmacy later swaps them for the matching objects from the fetched
            // list.
            selectedPharmacy = new PhotoPharmacyModel.HerbTypesBean.PharmaciesBean();
            selectedPharmacy.setPid(infoBean.getPid());
            selectedPharmacy.setPharmacyName(infoBean.getPharmacyName());
            selectedHerbType = new PhotoPharmacyModel.HerbTypesBean();
            selectedHerbType.setHerbType(prescModel.getPrescType());
            selectedHerbType.setHerbTypeLabel(prescModel.getPrescLabel());
        }

        // The address toast hides itself after 3000 ms; the null check covers the case where the
        // views were unbound before the delay ran out.
        String toastContent = photoModel.getDeliveryAddrToast();
        if (!TextUtils.isEmpty(toastContent)) {
            tvToastAlert.setText(toastContent);
            tvToastAlert.setVisibility(View.VISIBLE);
            tvToastAlert.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvToastAlert != null) {
                        tvToastAlert.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        String supplement = photoModel.getSupplement();
        if (!TextUtils.isEmpty(supplement)) {
            editPhotoSupplement.setText(supplement);
        }

        // Shows or hides the add area based on how many rows were restored above.
        refreshAddLayout();

        if (!TextUtils.isEmpty(photoModel.getToastContent())) {
            tvRuleDesc.setText(photoModel.getToastContent());
            tvRuleDesc.setVisibility(View.VISIBLE);
        }

        // Upper limit checked in optionAddItem against the adapter's upload count.
        maxUploadCount = photoModel.getDoctorUploadEntityOrganPrescPictureNum();
        initRecordList(photoModel.isReminderPatientUpgrade(), photoModel.getEntityOrganImages());
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        imgAddPhoto.setOnClickListener(this);
        // The selected state of tvCant is what generate and save send as the hide-weight flag.
        tvCant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
            }
        });
        imgHowToTake.setOnClickListener(this);


        tvUploadTitle.setText(regular(titleUploadPhoto));
        tvUploadAlertTitle.setText(regular(uploadAlertTitle, coolGrey, mainOrange));

        SpannableString modify = changeTextAppearance(tvSupplementTitle.getText().toString(),
                getString(R.string.optional), R.style.tvAppearanceBlack14, R.style.tvAppearanceHint14);
        tvSupplementTitle.setText(modify);

        tvPhotoContain.setText(regular(strPhotoUploadContent, slateGrey, coolGrey));
        tvToxicityAlert.setText(regular(strHoneyedAlert));
        // The toxicity notice starts visible only for the honeyedPresc mode; onItemClick updates
        // it when the herb type changes.
        tvToxicityAlert.setVisibility(photoModel != null && photoModel.getPrescMode().equals("honeyedPresc") ? View.VISIBLE : View.GONE);

        // Tapping the enlarged picture hides it again; onBackPressed does the same.
        imgBig.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                view.setVisibility(View.GONE);
            }
        });

        // Cleared first so calling this again does not duplicate the statement rows.
        layoutStatement.removeAllViews();
        for (int i = 0; i < statementItems.length; i++) {
            View view = inflater.inflate(R.layout.item_asterisk_tv, null);
            TextView content = view.findViewById(R.id.tv_asterisk_content);
            content.setText(regular(statementItems[i]));
            layoutStatement.addView(view);
        }

        tvComplete.setOnClickListener(this);
        tvChooseStatePharmacy.setOnClickListener(this);
        tvChoosePhoto.setOnClickListener(this);

    }

    /**
     * Sets up the record-photo grid with four columns, fills it from the model's images and turns
     * on the add item.
     */
    private void initRecordList(boolean remind, List<OrganPhotoBean> images) {

        GalleryFinalUtil.init(mContext);

        final int spanCount = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,
                spanCount);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(0, spanCount,
                gridSpacingSmall, gridSpacingSmall, gridSpacingSmall, gridSpacingSmall, gridSpacingSmall,
                0, gridSpacingLarge);

        recyclerRecord.addItemDecoration(decoration);
        recyclerRecord.setLayoutManager(layoutManager);
        // Passing this makes the fragment receive the adapter's optionNormalItem, optionAddItem
        // and optionRemoveItem calls.
        recordAdapter = new RecordPhotoAdapter(mContext, this, true);
        recyclerRecord.setAdapter(recordAdapter);

        recyclerRecord.setNestedScrollingEnabled(false);
        // The remind-patient button stays visible only when the model asks for it.
        if (!remind) {
            tvAlertPatient.setVisibility(View.GONE);
        }
        recordAdapter.addRecordItem(images);
        recordAdapter.setShowAddItem(true);
    }

    /**
     * Exactly one row hides the add area; zero or more than one shows it and disables the complete
     * button.
     */
    private void refreshAddLayout() {
        if (layoutUploadedHerb.getChildCount() == 1) {
            layoutAdd.setVisibility(View.GONE);
        } else {
            layoutAdd.setVisibility(View.VISIBLE);
            tvComplete.setEnabled(false);
        }
    }

    /**
     * 单选按钮点击
     *
     * @param view
     */
    @OnClick({R.id.tv_self_optional, R.id.tv_contact_confirm, R.id.tv_setting_presc_special,
            R.id.tv_check_others, R.id.tv_choose_photo, R.id.tv_alert_patient})
    public void choose(View view) {
        // The two treatment options act as a radio pair by clearing each other by hand;
        // tv_choose_photo is bound here but has no case, and its click is handled in onClick.
        switch (view.getId()) {
            case R.id.tv_contact_confirm:
                view.setSelected(true);
                tvSelfOptional.setSelected(false);
                break;
            case R.id.tv_self_optional:
                view.setSelected(true);
                tvContactConfirm.setSelected(false);
                break;
            case R.id.tv_setting_presc_special:
                openFollowupSetting(true);
                break;
            // Passes true when self-optional is the selected option.
            case R.id.tv_check_others:
                openFollowupSetting(!tvContactConfirm.isSelected());
                break;
            // Asks the alert presenter to remind the patient to upload photos.
            case R.id.tv_alert_patient:
                alertPresenter.alertUpload(patientId, "photo", "");
                break;
        }
    }

    private void openFollowupSetting(boolean self) {
    }

    /**
     * 返回是否正在上传图片
     */
    private boolean isUploading() {
        // True as soon as any status view reports status 0; onClick uses it to block every button
        // while an upload runs.
        boolean isUploading = false;
        Iterator<Map.Entry<String, UploadStatusView>> iterator = statusViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            UploadStatusView value = iterator.next().getValue();
            if (value.getStatus() == 0) {
                isUploading = true;
                break;
            }
        }
        return isUploading;
    }

    /**
     * 是否有上传成功的图片
     */
    private boolean hasUploadedPhoto() {
        // True when any status view reports status 1, which is set for rows loaded from the server
        // and in handler message 6.
        boolean hasUploaded = false;
        Iterator<Map.Entry<String, UploadStatusView>> iterator = statusViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            UploadStatusView value = iterator.next().getValue();
            if (value.getStatus() == 1) {
                hasUploaded = true;
                break;
            }
        }
        return hasUploaded;
    }

    /**
     * 获取第一个statusView
     */
    private UploadStatusView getFirstStatusView() {
        // Reads child 0 without a count check; it is reached only from the reset buttons, which
        // exist only inside a row.
        return (UploadStatusView) layoutUploadedHerb.getChildAt(0).findViewById(R.id.status_view);
    }

    /**
     * 根据图片路径获取statusView
     *
     * @param path phototPath
     */
    private View findStatusViewByPath(String path) {
        // Matches the PhotoInfo tag's path exactly, unlike findStatusViewByKey; returns null when
        // no row holds that path.
        for (int i = 0; i < layoutUploadedHerb.getChildCount(); i++) {
            UploadStatusView view = (UploadStatusView) layoutUploadedHerb.getChildAt(i).findViewById(R.id.status_view);
            PhotoInfo tag = (PhotoInfo) view.getTag();
            if (tag.getPhotoPath().equals(path)) {
                return view;
            }
        }
        return null;
    }

    /**
     * 获取上传的ImageView
     *
     * @param path photo
     */
    private UploadImageView findUploadImageView(String path) {
        // Same search as findStatusViewByPath, but reads the PhotoInfo stored on the image view
        // under takePhotoChildImg.
        for (int i = 0; i < layoutUploadedHerb.getChildCount(); i++) {
            UploadImageView imageView = (UploadImageView) layoutUploadedHerb.getChildAt(i).findViewById(R.id.img_upload);
            PhotoInfo tag = (PhotoInfo) imageView.getTag(R.id.takePhotoChildImg);
            if (tag.getPhotoPath().equals(path)) {
                return imageView;
            }
        }
        return null;
    }

    /**
     * 获取statusView
     */
    private UploadStatusView findStatusViewByKey(String key) {
        // Substring match on the map key, so "123" also finds "/dir/123.jpg"; when several keys
        // match, the first one in HashMap order wins.
        for (Map.Entry<String, UploadStatusView> entry : statusViewMap.entrySet()) {
            if (entry.getKey().contains(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 根据选择的药事设置处方信息
     */
    private PhotoPrescModel fillPrescModel(PhotoPrescModel prescModel) {
        // Writes the current herb type and pharmacy choice into the given model, or into a new one
        // when null.
        if (prescModel == null) {
            prescModel = new PhotoPrescModel();
        }

        // Without both selections the model is returned unchanged, which keeps restored rows as
        // saved.
        if (selectedPharmacy == null || selectedHerbType == null) {
            return prescModel;
        }

        String herbType = selectedHerbType.getHerbType();
        prescModel.setPrescType(herbType);

        // Only herbalPastePresc shows the diabetes question; a type not listed keeps its previous
        // label and diabetes flag.
        switch (herbType) {
            case "herbalPastePresc":
                prescModel.setShowDiabetes(1);
                prescModel.setPrescLabel(strPrescPaste);
                break;
            case "externalPresc":
                prescModel.setShowDiabetes(0);
                prescModel.setPrescLabel(strPrescExternal);
                break;
            case "herbPresc":
                prescModel.setShowDiabetes(0);
                prescModel.setPrescLabel(strPrescMedicine);
                break;
            case "powderPresc":
            case "littleHoneyPresc":
            case "honeyedPresc":
            case "waterPresc":
                prescModel.setShowDiabetes(0);
                prescModel.setPrescLabel(ZhongYiBangUtil.getPrescName(herbType, mContext));
                break;
        }

        String pid = selectedPharmacy.getPid();

        List<PhotoPrescModel.PharmacyInfosBean> infosBeanList = new LinkedList<>();

        // Pid "0" expands to every pharmacy of the herb type except the "0" entry; example:
        // pharmacies 0, A, B with 0 picked gives A and B.
        if (pid.equals("0")) {
            if (selectedHerbType != null && selectedHerbType.getPharmacies() != null) {
                for (PhotoPharmacyModel.HerbTypesBean.PharmaciesBean pharmaciesBean : selectedHerbType.getPharmacies()) {
                    if (pharmaciesBean.getPid().equals("0")) {
                        continue;
                    }
                    PhotoPrescModel.PharmacyInfosBean infosBean = new PhotoPrescModel.PharmacyInfosBean();
                    infosBean.setPharmacyName(pharmaciesBean.getPharmacyName());
                    infosBean.setPid(pharmaciesBean.getPid());
                    infosBeanList.add(infosBean);
                }
            }
        } else {
            // Any other pid stores just that one pharmacy.
            PhotoPrescModel.PharmacyInfosBean pharmacyInfosBean = new PhotoPrescModel.PharmacyInfosBean();
            pharmacyInfosBean.setPharmacyName(selectedPharmacy.getPharmacyName());
            pharmacyInfosBean.setPid(selectedPharmacy.getPid());
            infosBeanList.add(pharmacyInfosBean);
        }
        prescModel.setPharmacyInfos(infosBeanList);

        return prescModel;
    }

    /**
     * 添加已上传处方的条目
     *
     * @param photoInfo photo
     */
    private View addUploadedView(PhotoInfo photoInfo, PhotoPrescModel prescModel) {
        // Inflates a prescription row, appends it to the list, tags it with its model and
        // PhotoInfo, registers its status view and draws its picture.
        View view = inflater.inflate(R.layout.layout_upload, null);
        layoutUploadedHerb.addView(view);
        final UploadImageView imageView = view.findViewById(R.id.img_upload);
        final TextView diabetesYes = view.findViewById(R.id.tv_diabetes_yes);
        TextView diabetesNo = view.findViewById(R.id.tv_diabetes_no);
        UploadStatusView statusView = view.findViewById(R.id.status_view);
        TextView tvReset = view.findViewById(R.id.tv_photo_reset);
        TextView tvDelete = view.findViewById(R.id.tv_photo_delete);
        TextView tvChoosePhoto = view.findViewById(R.id.tv_reset_choose_photo);

        // The two diabetes listeners set here are replaced below by local toggles, so only the
        // reset, delete, re-pick and image clicks reach onClick.
        diabetesNo.setOnClickListener(this);
        diabetesYes.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvChoosePhoto.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // Applies the current pharmacy choice; for restored rows the selections are still null, so
        // nothing changes.
        prescModel = fillPrescModel(prescModel);

        // A restored row has no PhotoInfo, so one is built whose key and path are both the key
        // taken from the first picture URL.
        if (photoInfo == null) {
            photoInfo = new PhotoInfo();
            String key = getPhotoKey(prescModel);
            photoInfo.setKey(key);
            photoInfo.setPhotoPath(key);
            if (prescModel.getPhotos() != null && prescModel.getPhotos().size() > 0) {
                photoInfo.setPicUrl(prescModel.getPhotos().get(0));
            }
        }


        // The map key is the photo path, which for restored rows is that URL key.
        statusViewMap.put(photoInfo.getPhotoPath(), statusView);
        // The row, reset and diabetes views share one PhotoPrescModel, so edits made through any
        // of them reach collectPrescData.
        tvReset.setTag(prescModel);
        tvDelete.setTag(photoInfo);
        view.setTag(prescModel);
        imageView.setTag(R.id.takePhotoChildImg, photoInfo);
        statusView.setTag(photoInfo);
        diabetesYes.setTag(prescModel);
        diabetesNo.setTag(prescModel);

        updateUploadedView(prescModel, view);

        // A remote URL is loaded and marked status 1 since it is already on the server; otherwise
        // a local file path is decoded.
        List<String> photos = prescModel.getPhotos();
        if (photos != null && photos.size() > 0) {
            String photoUrl = photos.get(0);
            if (!TextUtils.isEmpty(photoUrl)) {

                ImgLoadUtil.loadDefaultSquare(mContext, photoUrl, imageView.getWidth(), 800)
                        .into(new BitmapImageViewTarget(imageView, true) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                BitmapCompressUtil.showFixedWidthImg(resource, imageView);
                            }
                        });

                statusView.setStatus(1);
            }
        } else if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {

            // The bitmap is decoded now but drawn after layout, when the image width is known; the
            // listener removes itself after that first pass.
            final Bitmap bitmap = BitmapFactory.decodeFile(photoInfo.getPhotoPath());
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    BitmapCompressUtil.showFixedWidthImg(bitmap, imageView);
                    // Older platforms only offer the deprecated remove method.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }

        // hasDiabetes uses 1 for yes, 0 for no and -1 for unanswered; clicking a selected choice
        // again goes back to -1, which checkData rejects for paste prescriptions.
        diabetesYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                PhotoPrescModel presModel = (PhotoPrescModel) v.getTag();
                if (v.isSelected()) {
                    presModel.setHasDiabetes(1);
                } else {
                    presModel.setHasDiabetes(-1);
                }
                diabetesNo.setSelected(false);
            }
        });
        diabetesNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                PhotoPrescModel prescModel = (PhotoPrescModel) v.getTag();
                if (v.isSelected()) {
                    prescModel.setHasDiabetes(0);
                } else {
                    prescModel.setHasDiabetes(-1);
                }
                diabetesYes.setSelected(false);
            }
        });

        return view;
    }

    /**
     * 根据上传信息更新视图
     */
    private void updateUploadedView(PhotoPrescModel prescModel, View view) {
        // Redraws a row from its model: pharmacy names, title, diabetes choice, and the shared
        // pharmacy selector text.
        TextView diabetesYes = view.findViewById(R.id.tv_diabetes_yes);
        TextView diabetesNo = view.findViewById(R.id.tv_diabetes_no);
        TextView tvPharmacy = view.findViewById(R.id.tv_uploaded_pharmacy);
        TextView tvTitle = view.findViewById(R.id.tv_uploaded_title);
        LinearLayout layoutDiabetes = view.findViewById(R.id.layout_diabetes);

        StringBuilder pharmacyName = new StringBuilder();
        // Example: pharmacies A and B give "A / B"; the title and diabetes state are reset on
        // every pass.
        for (int j = 0; j < prescModel.getPharmacyInfos().size(); j++) {
            pharmacyName.append(prescModel.getPharmacyInfos().get(j).getPharmacyName());
            if (j != prescModel.getPharmacyInfos().size() - 1) {
                pharmacyName.append(" / ");
            }

            tvPharmacy.setText(pharmacyName.toString());

            tvTitle.setText(regular(String.format(uploadType, prescModel.getPrescLabel())));

            // The selection is restored only for 0 or 1; -1 leaves both choices as they are.
            if (prescModel.getShowDiabetes() == 1) {
                layoutDiabetes.setVisibility(View.VISIBLE);
                switch (prescModel.getHasDiabetes()) {
                    case 0:
                        diabetesNo.setSelected(true);
                        break;
                    case 1:
                        diabetesYes.setSelected(true);
                        break;
                }
            } else {
                layoutDiabetes.setVisibility(View.GONE);
            }
        }

        // More than one pharmacy shows the unlimited text after the label, matching the expansion
        // done in fillPrescModel.
        if (prescModel.getPharmacyInfos().size() > 1) {
            tvChooseStatePharmacy.setText(prescModel.getPrescLabel().concat("-").concat(strUnlimited));
        } else {
            tvChooseStatePharmacy.setText(prescModel.getPrescLabel().concat("-").
                    concat(prescModel.getPharmacyInfos().get(0).getPharmacyName()));
        }
    }

    /**
     * 检查已上传的处方图片
     */
    private boolean checkUploadedPhotos(String type) {
        // Relies on collectPrescData having set each row's photo list from its PicUrl; the first
        // row with no photo or an empty entry shows a toast and stops the check.
        for (int i = 0; i < layoutUploadedHerb.getChildCount(); i++) {
            View view = layoutUploadedHerb.getChildAt(i);
            PhotoPrescModel prescModel = (PhotoPrescModel) view.getTag();
            List<String> photos = prescModel.getPhotos();
            String prescLabel = prescModel.getPrescLabel();
            if (photos.size() <= 0) {
                showUploadFailToast(view, prescLabel, type);
                return false;
            }
            for (int j = 0; j < photos.size(); j++) {
                if (TextUtils.isEmpty(photos.get(j))) {
                    showUploadFailToast(view, prescLabel, type);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * toast提示上传失败
     */
    private void showUploadFailToast(View view, String name, String type) {
        // A row marked as failed names its label in the failure toast; otherwise the upload is
        // taken to be still running.
        UploadStatusView statusView = view.findViewById(R.id.status_view);
        PhotoInfo tag = (PhotoInfo) statusView.getTag();
        if (tag.isShowUploadFail()) {
            ToastUtil.show(mContext.getApplicationContext(), name + strUploadPhotoFail);
        } else {
            ToastUtil.show(mContext.getApplicationContext(), "正在上传图片");
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an enlarged picture and reports the press as handled.
        if (imgBig.getVisibility() == View.VISIBLE) {
            imgBig.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Checks in order that there is a row, that paste prescriptions answered the diabetes
     * question, that every row has an uploaded photo, and that all record photos finished.
     */
    public final boolean checkData() {
        int uploadedCount = layoutUploadedHerb.getChildCount();
        if (uploadedCount == 0) {
            ToastUtil.showCenter(mContext.getApplicationContext(), pleaseUpload);
            return false;
        }
        //判断是否是糖尿病
        for (int i = 0; i < uploadedCount; i++) {
            // hasDiabetes -1 means neither choice is selected.
            PhotoPrescModel prescModel = (PhotoPrescModel) layoutUploadedHerb.getChildAt(i).getTag();
            if (prescModel.getPrescType().equals("herbalPastePresc")
                    && prescModel.getHasDiabetes() == -1) {
                ToastUtil.showCenter(mContext.getApplicationContext(), patientIsDiabetes);
                return false;
            }
        }

        if (!checkUploadedPhotos("Gen")) {
            return false;
        }

        // Record photos still uploading block generation; failed ones only cause a warning in
        // genPrescription.
        if (!recordAdapter.checkAllStatus()) {
            ToastUtil.showCenterLong(mContext.getApplicationContext(), toastUploadingRecord);
            return false;
        }
        return true;
    }

    /**
     * Returns "-1" when the consult fee row is hidden; otherwise the fee is parsed back from the
     * displayed text.
     */
    public String getConsultFee() {
        if (layoutConsultFee.getVisibility() != View.VISIBLE) {
            return "-1";
        }
        return parseConsultFee(tvConsultFee.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // No click is handled while any prescription photo is uploading.
        if (isUploading()) {
            ToastUtil.showCenter(mContext.getApplicationContext(), strOnClickAlert);
            return;
        }
        switch (v.getId()) {
            case R.id.img_addPhoto:
                // A new photo needs a pharmacy choice first, because fillPrescModel would
                // otherwise leave the new row without type and pharmacies.
                if (selectedPharmacy != null) {
                    GalleryFinalUtil.cameraPhoto("camera", 1000, resultCallback);
                } else {
                    ToastUtil.showCenter(mContext.getApplicationContext(), strChoosePharmacyFirst);
                }
                break;
            case R.id.img_howToTake:
                // Opens the web page built from the configured host in the in-app web view.
                Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                intent.putExtra("open_url", BaseConfigration.HOSTWEB + "/qa-film.html");
                startActivity(intent);
                break;
            case R.id.img_upload:
                // A failed image retries its upload on tap; an uploaded one with a URL is shown
                // enlarged in imgBig.
                PhotoInfo photoInfo = (PhotoInfo) v.getTag(R.id.takePhotoChildImg);
                if (photoInfo.isShowUploadFail()) {
                    UploadImageView imageView = (UploadImageView) v;
                    imageView.setUploadFail(false);
                    photoInfo.setShowUploadFail(false);
                    //上传图片
                    uploadPrescPhoto(photoInfo);

                } else {
                    if (!TextUtils.isEmpty(photoInfo.getPicUrl())) {
                        imgBig.setVisibility(View.VISIBLE);
                        ImgLoadUtil.loadDefaultSquare(this, photoInfo.getPicUrl(), imgBig);
                    }
                }
                break;
            case R.id.tv_chooseStatePharmacy:
                choosePharmacy(pharmacyModel);
                break;
            case R.id.tv_choose_photo:
                if (selectedPharmacy != null) {
                    GalleryFinalUtil.cameraPhoto("photo", 1001, resultCallback);
                } else {
                    ToastUtil.showCenter(mContext.getApplicationContext(), strChoosePharmacyFirst);
                }
                break;
            case R.id.tv_photo_delete:
                // Deletes the photo on the server by key, then clears every row, not just this
                // one, which shows the add area again.
                PhotoInfo pInfo = (PhotoInfo) v.getTag();
                deletePhoto(pInfo.getKey());
                clearUploadedViews();
                break;
            case R.id.tv_complete:
                genPrescription();
                break;
            case R.id.tv_photo_reset:
                // Camera and gallery replacements of the first row, handled under codes 1002 and
                // 1006 in resultCallback.
                GalleryFinalUtil.cameraPhoto("camera", 1002, resultCallback);
                break;
            case R.id.tv_reset_choose_photo:
                GalleryFinalUtil.cameraPhoto("photo", 1006, resultCallback);
                break;
        }
    }

    /**
     * Rows with no key, such as new photos not yet uploaded, skip the server delete.
     */
    private void deletePhoto(String photoKey) {
        if (!TextUtils.isEmpty(photoKey)) {
            presenter.deletePhoto(photoKey);
        }
    }

    //重新上传
    private void clearUploadedViews() {
        // The map is cleared too so isUploading and hasUploadedPhoto stop seeing the removed rows.
        layoutUploadedHerb.removeAllViews();
        statusViewMap.clear();
        refreshAddLayout();
    }

    /**
     * Routes to the ungenerated prescription screen, fires "UpdateReminder" to listeners, then
     * finishes the host activity.
     */
    private void goToPrescDetail(String prescId) {
        XLRouter.goToUngenerated(prescId, patientId, null, topicId, mContext);
        MsgCenter.fireNull("UpdateReminder");
        mContext.finish();
    }

    /**
     * 上传处方图片
     *
     * @param photoInfo PhotoInfo
     */
    private void uploadPrescPhoto(PhotoInfo photoInfo) {
        // Progress is reported against the listener's tag; the complete button stays off until
        // handler message 6 turns it back on.
        presenter.uploadPhoto(photoInfo, new UploadListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, String tag) {
                updateProgress(bytesWritten / (float) contentLength, tag);
            }
        }, patientId);
        tvComplete.setEnabled(false);
    }

    /**
     * 更新进度条
     */
    private void updateProgress(float per, String tag) {
        // Converts a fraction to a whole percent; example: 460 of 1000 bytes sends 46, while 950
        // bytes gives 95, which is above 92 and not sent.
        Message message = handler.obtainMessage();
        message.what = 1;
        float percent = per * 100;
        message.arg1 = (int) percent;
        message.obj = tag;
        if (percent > 92) {
            return;
        }
        handler.sendMessage(message);
    }

    /**
     * 上传处方图片失败
     *
     * @param key
     */
    private void onUploadPhotoFail(Object key) {
        // The failure key is matched by substring; the row is flagged so a tap retries, and
        // message 2 shows the failed state.
        UploadStatusView statusView = findStatusViewByKey(key.toString());
        if (statusView != null) {
            PhotoInfo pInfo = (PhotoInfo) statusView.getTag();
            pInfo.setShowUploadFail(true);
            Message message = handler.obtainMessage();
            message.what = 2;
            message.obj = statusView;
            handler.sendMessage(message);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message numbers: 0 adds a new row and uploads it, 1 shows progress, 2 marks failure, 3
        // redraws and re-uploads a replaced photo, 4 adds and uploads a record photo, 5 refreshes
        // a record item and 6 marks success.
        switch (msg.what) {
            case 0: {
                PhotoInfo photoInfo = (PhotoInfo) msg.obj;
                // A null model makes fillPrescModel build the row's model from the current
                // pharmacy choice.
                addUploadedView(photoInfo, null);
                uploadPrescPhoto(photoInfo);
                //显示或隐藏已上传列表
                refreshAddLayout();
                break;
            }
            case 1: {
                UploadStatusView curChild = (UploadStatusView) findStatusViewByPath((String) msg.obj);
                if (curChild == null) {
                    return;
                }
                // Progress arriving after a status view has reached status 1 is dropped.
                if (curChild.getStatus() == 1) {
                    return;
                }
                curChild.updateProgress(msg.arg1);
                break;
            }
            case 2: {
                UploadStatusView statusView = (UploadStatusView) msg.obj;
                // Status 2 is the failed state; completion stays off until a retry succeeds.
                statusView.setStatus(2);
                tvComplete.setEnabled(false);
                break;
            }
            case 3: {
                PhotoInfo info = (PhotoInfo) msg.obj;
                if (!TextUtils.isEmpty(info.getPhotoPath())) {
                    ImageView imageView = findUploadImageView(info.getPhotoPath());
                    if (imageView != null) {
                        // The decoded file is scaled to the image width, and the full-size bitmap
                        // is recycled when scaling returned a new one.
                        Bitmap bitmap = BitmapFactory.decodeFile(info.getPhotoPath());
                        Bitmap showPic = BitmapCompressUtil.zoomBitmap(bitmap, imageView.getWidth());
                        if (bitmap != showPic) {
                            bitmap.recycle();
                        }
                        imageView.setImageBitmap(showPic);
                    }

                    UploadStatusView statusView = (UploadStatusView) findStatusViewByPath(info.getPhotoPath());
                    if (statusView != null) {
                        // Status 0 marks the row as uploading, which blocks onClick until success
                        // or failure.
                        statusView.setStatus(0);
                    }

                    //将照片上传到服务器
                    uploadPrescPhoto(info);

                    UploadImageView view = findUploadImageView(info.getPhotoPath());
                    if (view != null) {
                        view.setUploaSuccess(false);
                    }
                }
                tvComplete.setEnabled(false);
                break;
            }
            case 4: {
                RecordPhotoInfo recordPhotoInfo = (RecordPhotoInfo) msg.obj;
                // The new record item is added, the placeholder removed, then the upload starts.
                recordAdapter.addItem(recordPhotoInfo, true);
                recordAdapter.removePlaceHolderItem();
                uploadRecordPhoto(recordPhotoInfo);
                break;
            }
            case 5: {
                RecordPhotoInfo photoKey = (RecordPhotoInfo) msg.obj;
                recordAdapter.updateItem(photoKey.getPhotoPath());
                break;
            }
            case 6: {
                //图片重新上传成功
                final UploadStatusView view = (UploadStatusView) msg.obj;
                // Status 1 counts as uploaded for hasUploadedPhoto; the path in the data bundle
                // finds the image view to mark as successful.
                view.setStatus(1);
                tvComplete.setEnabled(true);
                Bundle data = msg.getData();
                final String photoPath = data.getString("photoPath");
                UploadImageView imageView = findUploadImageView(photoPath);
                if (imageView != null) {
                    imageView.setUploaSuccess(true);
                }
                break;
            }
        }
    }

    /*********************************网络请求相关***********************/

    /**
     * 生成处方
     */
    private void genPrescription() {
        // Collects row data before checkData since checkUploadedPhotos reads the photo lists it
        // sets.
        collectPrescData();
        if (checkData()) {
            if (recordAdapter.hasFailItem()) {
                ToastUtil.showCenterLong(mContext.getApplicationContext(), toastRecordUploadFail);
            }

            // Disabled until genPrescError turns it back on or the screen leaves on success.
            tvComplete.setEnabled(false);
            // The last argument is 0 when contact confirm is selected and 1 for self-optional; the
            // prescriptions and record URLs go as JSON.
            presenter.photoPrescGen(patientId, hidePrescFee, tvCant.isSelected(), prescFee, gson.toJson(photoPrescList),
                    editPhotoSupplement.getText().toString(), getConsultFee(), SignPhotoSingle.getInstance().isUnderstandTheRules(),
                    gson.toJson(recordAdapter.getUploadUrls()), SignPhotoSingle.getInstance().isEntityOrganImageConfirm(), tvContactConfirm.isSelected() ? 0 : 1);
        }
    }

    /**
     * 收集已上传的处方数据
     */
    private void collectPrescData() {
        // Each row's model gets a list holding its PicUrl, or an empty list when the upload has
        // not finished.
        photoPrescList.clear();
        int childCount = layoutUploadedHerb.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = layoutUploadedHerb.getChildAt(i);
            PhotoPrescModel prescModel = (PhotoPrescModel) view.getTag();
            ImageView imageView = view.findViewById(R.id.img_upload);
            PhotoInfo photoInfo = (PhotoInfo) imageView.getTag(R.id.takePhotoChildImg);

            List<String> photos = new LinkedList<>();
            if (!TextUtils.isEmpty(photoInfo.getPicUrl())) {
                photos.add(photoInfo.getPicUrl());
            }

            prescModel.setPhotos(photos);
            photoPrescList.add(prescModel);
        }
    }

    /**
     * 保存处方
     */
    private void savePrescribe(PrescribePresenter prescribePresenter) {
        // Save checks only the prescription photos, not diabetes or record photos.
        collectPrescData();
        if (!checkUploadedPhotos("Save")) {
            return;
        }
        // With the follow-up switch off the fee is set to empty in the field itself, so later
        // submissions also send empty.
        if (!followupSwitchOn) {
            prescFee = "";
        }
        prescribePresenter.savePrescribePhoto(patientId, hidePrescFee, tvCant.isSelected(), prescFee, gson.toJson(photoPrescList), editPhotoSupplement.getText().toString(),
                getConsultFee(), gson.toJson(recordAdapter.getUploadUrls()), tvContactConfirm.isSelected() ? 0 : 1);
    }

    /**
     * Takes the second dash-separated part of the first picture URL; example: "a-123-b.jpg" gives
     * "123". No pictures gives "".
     */
    private String getPhotoKey(PhotoPrescModel presModel) {
        List<String> photos = presModel.getPhotos();
        if (photos != null && photos.size() > 0) {
            String picUrl = photos.get(0);
            if (!TextUtils.isEmpty(picUrl)) {
                return picUrl.split("-")[1];
            }
        }
        return "";
    }

    /**
     * 上传照片请求
     */
    private void uploadRecordPhoto(RecordPhotoInfo recordPhotoInfo) {
        // Every new record upload resets the confirm flag, so a later generate must be confirmed
        // again.
        SignPhotoSingle.getInstance().setEntityOrganImageConfirm(false);
        uploadPresenter.uploadPhoto("photo", patientId, recordPhotoInfo.getPhotoPath(), new UploadListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, String tag) {

            }
        });
    }

    @Override
    public void genPrescError(String errCode, String msg, Object data) {

        // 1063 shows the rules dialog, 1065 and 1066 show confirm dialogs whose continue button
        // retries, 1072 reloads follow-up data, and any other code shows its message.
        switch (errCode) {
            case "1063":
                showMedicalRules(msg);
                break;
            case "1065":
                showPatientRefused(msg);
                break;
            case "1066":
                showPatientToConfirm(msg);
                break;
            case "1072":
                ToastUtil.showCenter(mContext.getApplicationContext(), msg);
                if (data != null) {
                    // Reads the follow-up doctor flag, fee, option and optional plan from the
                    // error data; a missing plan stays null.
                    JsonObject jsonObject = gson.toJsonTree(data).getAsJsonObject();
                    isFollowupDoctor = jsonObject.get("followupServiceDoctor").getAsBoolean();
                    String fee = jsonObject.get("prescFee").getAsString();
                    int optional = jsonObject.get("treatDetailOptional").getAsInt();
                    JsonElement detail = jsonObject.get("followupTreatDetail");
                    TreatPlanBean planBean = null;
                    if (detail != null) {
                        planBean = gson.fromJson(detail.toString(), TreatPlanBean.class);
                    }
                    updateFollowupData(fee, planBean, optional);
                }
                break;
            default:
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showCenter(mContext.getApplicationContext(), msg);
                }
                break;
        }
        // The complete button is turned back on for every error code.
        tvComplete.setEnabled(true);
    }


    /**
     * 开方成功之后跳转到处方详情
     *
     * @param prescId 处方id
     */
    @Override
    public void genPrescSuccess(Object prescId) {
        String pId = (String) prescId;
        goToPrescDetail(pId);
    }

    @Override
    public void errorPhotoUpload(String key, String msg) {
        // Marks the record item as failed and redraws it; the key is the tag the upload was
        // started with.
        RecordPhotoInfo item = (RecordPhotoInfo) recordAdapter.getItem(key);
        item.setUpdateSuccess(false);
        item.setShowUploadFail(true);
        recordAdapter.updateItem(key);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterLong(mContext.getApplicationContext(), msg);
        }
    }

    @Override
    public void successPhotoUpload(String tag, String picUrl, String msg) {

        // Stores the URL, sets full progress and success, then redraws through message 5.
        RecordPhotoInfo item = (RecordPhotoInfo) recordAdapter.getItem(tag);
        item.setPicUrl(picUrl);
        item.setProgress(100);
        item.setUpdateSuccess(true);
        item.setShowUploadFail(false);

        Message message = handler.obtainMessage();
        message.obj = item;
        message.what = 5;
        handler.sendMessage(message);

        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterLong(mContext.getApplicationContext(), msg);
        }
    }

    @Override
    public void successGetConsultFee(DiagnosisFeeBean diagnosisFeeBean) {
        showConsultFeeDialog(diagnosisFeeBean);
    }

    private void showConsultFeeDialog(DiagnosisFeeBean fee) {
        // Tips are joined by newlines; eight or more options set the height fraction to 0.8, fewer
        // leave it 0, and the adapter gets the current fee string.
        List optionList = fee.getOptionList();
        List<String> tipList = fee.getTipList();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tipList.size(); i++) {
            builder.append(tipList.get(i));
            if (i != tipList.size() - 1) {
                builder.append("\n");
            }
        }
        dataDialog = new DialogDataUtil.Builder(mContext)
                .setStrLeft(strCancel)
                .setStrTip(builder.toString())
                .setHeightPercentage(optionList.size() >= 8 ? 0.8 : 0)
                .setAdapter(new DialogStringAdapter(optionList, getConsultFee()))
                .setItemClickListener((model, position) -> onConsultFeeSelected(model, position))
                .create().show();
    }

    private void onConsultFeeSelected(Object model, int position) {
        // The chosen value is formatted the same way as the initial fee.
        tvConsultFee.setText(formatFee((String) model));
        dataDialog.dismiss();
    }

    @NonNull
    private String parseConsultFee(String text) {
        // Returns the text after the first space, or "0" when there is no space or that part is
        // the 免费 label; example: "x 30" gives "30", and "免费" alone gives "0".
        String prescFee = "0";
        int i = text.indexOf(" ");
        if (i >= 0) {
            String fee = text.substring(i + 1, text.length());
            if (!fee.equals("免费")) {
                prescFee = fee;
            }
        }
        return prescFee;
    }

    private String formatFee(String value) {
        String fee;
        // "0" or any value that parses to zero, such as "0.00", becomes 免费; others go through the
        // strRMB format.
        if (value.equals("0") || Double.valueOf(value) == 0) {
            fee = "免费";
        } else {
            fee = String.format(strRMB, value);
        }
        return fee;
    }

    @Override
    public void savePrescSuccess() {
        // Notifies listeners of "UpdateReminder" and closes the host activity.
        MsgCenter.fireNull("UpdateReminder");
        getActivity().finish();
    }

    @Override
    public void successAgreeUpload() {
        doctorCanUploadOrgan = true;
    }


    /*********************************选择药事相关***********************/

    private void choosePharmacy(PhotoPharmacyModel pharmacyModel) {
        // Fetches from the presenter the first time; the presenter's answer arrives in
        // parsePharmacy.
        if (pharmacyModel == null) {
            presenter.getPharmacy(patientId);
        } else {
            parsePharmacy(pharmacyModel);
        }
    }

    /**
     * 更新复诊开方相关数据
     *
     * @param planBean TreatPlanBean
     * @param optional 0是联系确认  其他是自选
     */
    private void updateFollowupData(String price, TreatPlanBean planBean, int optional) {
        // Follow-up doctors only take the new fee; others store the option and plan in the model,
        // and the layout is redrawn in both cases.
        if (isFollowupDoctor) {
            prescFee = price;
        } else {
            photoModel.setTreatDetailOptional(optional);
            photoModel.setFollowupTreatDetail(planBean);
        }
        initFollowupLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request 1029; the "followupFee" extra holds a fee string for follow-up doctors
        // and a serialized plan otherwise, and the option comes from the current radio choice.
        if (requestCode == 1029 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            if (extras == null) {
                return;
            }
            isFollowupDoctor = extras.getBoolean("followupServiceDoctor", false);
            followupSwitchOn = extras.getBoolean("followupServiceSwitch", false);
            TreatPlanBean planBean = null;
            String fee;
            if (isFollowupDoctor) {
                // Without the extra the current prescFee is kept.
                fee = extras.getString("followupFee", prescFee);
            } else {
                planBean = (TreatPlanBean) extras.getSerializable("followupFee");
                fee = "";
            }
            updateFollowupData(fee, planBean, tvContactConfirm.isSelected() ? 0 : 1);
        }
    }

    @Override
    public void parsePharmacy(PhotoPharmacyModel pharmacyModel) {

        // On the first call the earlier choice is marked in the fetched list, and the two
        // selections are replaced by the list's own objects so contains and indexOf below find
        // them.
        this.pharmacyModel = pharmacyModel;

        if (pharmacyDialog == null) {

            //处理之前的状态
            for (PhotoPharmacyModel.HerbTypesBean htb : pharmacyModel.getHerbTypes()) {
                if (selectedHerbType != null && selectedHerbType.getHerbType().equals(htb.getHerbType())) {
                    htb.setSelected(true);
                    selectedHerbType = htb;
                    //选择更新
                    for (PhotoPharmacyModel.HerbTypesBean.PharmaciesBean p : htb.getPharmacies()) {
                        if (selectedPharmacy != null && p.getPid().equals(selectedPharmacy.getPid())) {
                            p.setSelected(true);
                            selectedPharmacy = p;
                            break;
                        }
                    }
                    break;
                }
            }
        }

        // A new dialog and adapters are built on every call.
        pharmacyDialog = new DialogUtil(mContext, R.layout.layout_photo_pharmacy);
        View layout = pharmacyDialog.getLayout();
        ImageView imgClose = layout.findViewById(R.id.img_close);
        drugStateList = layout.findViewById(R.id.list_drug_state);
        pharmacyList = layout.findViewById(R.id.list_pharmacy);
        drugStateAdapter = new DrugStateAdapter(mContext, pharmacyModel.getHerbTypes());
        drugStateList.setAdapter(drugStateAdapter);
        drugStateList.setOnItemClickListener(this);
        pharmacyAdapter = new PharmacyAdapter(mContext);
        pharmacyList.setAdapter(pharmacyAdapter);
        pharmacyList.setOnItemClickListener(this);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pharmacyDialog.dismiss();
            }
        });
        // Clicks the previously chosen herb type, or the first one, to fill the pharmacy list
        // before showing.
        if (pharmacyModel.getHerbTypes().contains(selectedHerbType)) {
            onItemClick(drugStateList, null, pharmacyModel.getHerbTypes().indexOf(selectedHerbType), 0);
        } else {
            onItemClick(drugStateList, null, 0, 0);
        }
        pharmacyDialog.showBottomDialog();
    }

    private void refreshUploadedView() {
        // Only a single row is refilled from the new pharmacy choice and redrawn.
        if (layoutUploadedHerb.getChildCount() == 1) {
            View child = layoutUploadedHerb.getChildAt(0);
            PhotoPrescModel prescModel = fillPrescModel((PhotoPrescModel) child.getTag());
            updateUploadedView(prescModel, child);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoStatus(MessageEvent<String[]> event) {
        // Events arrive on the main thread; the array carries the tag, the new status and an
        // optional message, and "normalData" makes the item non-deletable.
        String action = event.getAction();
        switch (action) {
            case "uploadRecordPhoto":
                String[] vars = event.getT();
                String tag = vars[0];
                RecordPhotoInfo item = (RecordPhotoInfo) recordAdapter.getItem(tag);
                if (item != null) {
                    item.setStatus(vars[1]);
                    if (vars[1].equals("normalData")) {
                        item.setCanDelete(false);
                    }
                    recordAdapter.updateItem(tag);
                    String msg = vars[2];
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showCenterLong(mContext.getApplicationContext(), msg);
                    }
                }
                break;
        }
    }

    @Override
    public void uploadPhotoError(String key) {
        // Same failure path used by tapping a failed image to retry.
        onUploadPhotoFail(key);
    }

    @Override
    public void uploadPhotoSuccess(String key, String photoPath, String picUrl) {
        // Looks up by the photo path, which is also the map key, then stores the server key and
        // URL and posts message 6.
        UploadStatusView statusView = findStatusViewByKey(photoPath);
        if (statusView != null) {
            PhotoInfo pInfo = (PhotoInfo) statusView.getTag();
            pInfo.setShowUploadFail(false);
            pInfo.setKey(key);
            pInfo.setPicUrl(picUrl);
            Message message = handler.obtainMessage();
            message.what = 6;
            message.obj = statusView;
            message.getData().putString("photoPath", pInfo.getPhotoPath());
            handler.sendMessage(message);
        }
    }

    @Override
    public void onSuccess(JSONObject obj, String url) {
        super.onSuccess(obj, url);
        // The delete endpoint's reply removes the item saved in pendingRemoveInfo.
        if (url.contains("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture")) {
            //删除图片成功
            recordAdapter.removeItem(pendingRemoveInfo);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A herb-type click clears the one other selected type and its selected pharmacy, selects
        // the clicked type and loads its pharmacies.
        if (parent.getId() == R.id.list_drug_state) {
            List<PhotoPharmacyModel.HerbTypesBean> herbTypesBeanList = pharmacyModel.getHerbTypes();
            PhotoPharmacyModel.HerbTypesBean herbTypesBean = herbTypesBeanList.get(position);

            //查找已选择的Pharmacy
            for (PhotoPharmacyModel.HerbTypesBean bean : herbTypesBeanList) {
                if (bean.isSelected() && !bean.equals(herbTypesBean)) {
                    bean.setSelected(false);
                    for (PhotoPharmacyModel.HerbTypesBean.PharmaciesBean ph : bean.getPharmacies()) {
                        if (ph.isSelected()) {
                            ph.setSelected(false);
                            break;
                        }
                    }
                    break;
                }
            }
            herbTypesBean.setSelected(true);
            //设置选择了的药事方式
            selectedHerbType = herbTypesBean;
            drugStateAdapter.notifyDataSetChanged();


            pharmacies = herbTypesBean.getPharmacies();
            pharmacyAdapter.refreshData(pharmacies);
        } else if (parent.getId() == R.id.list_pharmacy) {
            //查找已选择的pharmacy
            for (PhotoPharmacyModel.HerbTypesBean.PharmaciesBean pharmacy : pharmacies) {
                if (pharmacy.isSelected()) {
                    pharmacy.setSelected(false);
                    break;
                }
            }
            // Keeps one pharmacy selected, closes the dialog, updates the single row and shows the
            // toxicity notice only for honeyedPresc.
            pharmacies.get(position).setSelected(true);
            selectedPharmacy = pharmacies.get(position);
            pharmacyAdapter.notifyDataSetChanged();
            // Example: label "L" with pid "0" shows "L " plus the unlimited text; any other pid
            // shows "L" and the pharmacy name joined by a space.
            tvChooseStatePharmacy.setText(selectedHerbType.getHerbTypeLabel().concat(" ")
                    .concat(selectedPharmacy.getPid().equals("0") ? strUnlimited : selectedPharmacy.getPharmacyName()));
            pharmacyDialog.dismiss();
            //更新已上传状态信息
            refreshUploadedView();

            if (selectedHerbType.getHerbType().equals("honeyedPresc")) {
                tvToxicityAlert.setVisibility(View.VISIBLE);
            } else {
                tvToxicityAlert.setVisibility(View.GONE);
            }
        }
    }

    public void showPatientRefused(String msg) {
        // Continue marks the record photos as confirmed and calls genPrescription again; the other
        // button only closes the dialog.
        refusedDialog = new DialogUtil(mContext, msg, strContinueSend, strNoSend, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                refusedDialog.dismiss();
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                SignPhotoSingle.getInstance().setEntityOrganImageConfirm(true);
                genPrescription();
            }
        });
        refusedDialog.showCustomDialog();
    }

    /**
     * 显示 对话框 等待患者确定
     */
    public void showPatientToConfirm(String msg) {
        // Same retry as showPatientRefused but with the wait-for-confirm label on the button.
        confirmDialog = new DialogUtil(mContext, msg, strContinueSend, strToConfirm, new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                confirmDialog.dismiss();
            }
        }, new DialogUtil.NativeInterface() {
            @Override
            public void NativeTodo() {
                SignPhotoSingle.getInstance().setEntityOrganImageConfirm(true);
                genPrescription();
            }
        });
        confirmDialog.showCustomDialog();
    }

    @Override
    public void successPhotoPrescDel() {
        // Casts the host to DiagNewAct, so this fragment must be hosted by that activity when the
        // delete succeeds.
        DiagNewAct diagNewAct = (DiagNewAct) mContext;
        diagNewAct.successDontSavePrescPhoto();
    }

    public void showMedicalRules(String msg) {
        // The left button records that the rules are understood and generates again; the right
        // button closes the dialog.
        DialogUtil util = new DialogUtil(mContext, R.layout.dialog_medical_rules);
        View layout = util.getLayout();
        TextView tvRules = layout.findViewById(R.id.tv_rules);
        TextView bottomLeft = layout.findViewById(R.id.tv_sure_send);
        TextView bottomRight = layout.findViewById(R.id.tv_cancel);

        tvRules.setText(SpannableUtil.getArrayBuilder().regular(msg));

        bottomLeft.setOnClickListener(v -> {
            SignPhotoSingle.getInstance().setUnderstandTheRules(true);
            genPrescription();
        });

        bottomRight.setOnClickListener(v -> util.dismiss());

        util.showDialog(0.9, 0.75, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending handler messages are dropped so no callback touches views after they are
        // unbound.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }

        if (presenter != null) {
            presenter.destroy();
        }

        if (uploadPresenter != null) {
            uploadPresenter.destroy();
        }

        // Unbinding nulls the bound views, which is why delayed work such as the toast hide checks
        // for null; the photo singleton is reset for the next screen.
        unbinder.unbind();
        SignPhotoSingle.getInstance().setInstanceNull();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void optionNormalItem(RecordPhotoInfo recordPhotoInfo, int position) {
        // Uploaded items open the viewer; the index drops by one when the add item is present, so
        // position 3 becomes 2. Other items retry their upload.
        if (recordPhotoInfo.isUpdateSuccess() || !TextUtils.isEmpty(recordPhotoInfo.getPicUrl())) {

            List<String> picUrls = recordAdapter.getPicUrls();
            int index = position;
            if (recordAdapter.hasAddItem()) {
                index -= 1;
            }
            PicsViewActivity.jumpIntent(mContext, picUrls, index, "");

            return;
        }
        uploadRecordPhoto(recordPhotoInfo);
    }

    @Override
    public void optionAddItem() {
        //顾问患者不能上传
        if (!TextUtils.isEmpty(topicId) && topicId.contains(getString(R.string.guide))) {
            // A topic id containing the guide string blocks record uploads.
            ToastUtil.showCenter(mContext.getApplicationContext(), toastGuideCantUpload);
            return;
        }

        // Uploads need permission first; without it the patient is asked to agree, and with it the
        // count is checked against maxUploadCount.
        if (doctorCanUploadOrgan) {
            int count = recordAdapter.getUploadCount(weixinUid);
            if (count < maxUploadCount) {
                //上传照片
                showPhotoDialog();
            } else {
                ToastUtil.showCenterLong(mContext, "最多上传".concat(String.valueOf(maxUploadCount)).concat("张"));
            }
        } else {
            alertPresenter.remindPatientAgreeUpload(patientId);
        }
    }

    @Override
    public void optionRemoveItem(RecordPhotoInfo recordPhotoInfo) {
        // Items with no URL were never stored and are removed at once; others wait for the server
        // delete reply in onSuccess.
        this.pendingRemoveInfo = recordPhotoInfo;
        if (TextUtils.isEmpty(recordPhotoInfo.getPicUrl())) {
            recordAdapter.removeItem(recordPhotoInfo);
        } else {
            DoctorAPI.deleteOrganPic("photo", patientId, recordPhotoInfo.getPicUrl(), stringCallback);
            showProgressDialog();
        }
    }

    public final void showPhotoDialog() {
        // Built on first use; the first option takes a camera shot (1003) and the second picks
        // from the gallery (1004).
        if (photoDialog == null) {
            photoDialog = new DialogUtil(mContext, R.layout.layout_camera_photo, strCamera, strPhoto, strCancel);
            View layout = photoDialog.getLayout();

            TextView tvOptionOne = layout.findViewById(R.id.tv_optionOne);
            TextView tvOptionFour = layout.findViewById(R.id.tv_optionTwo);

            tvOptionOne.setOnClickListener(v -> takeRecordPhoto(v));
            tvOptionFour.setOnClickListener(v -> chooseRecordPhoto(v));
        }
        photoDialog.showCustomBottomDialog();
    }

    /**
     * Either choice closes the dialog after starting the picker.
     */
    private void chooseRecordPhoto(View v) {
        GalleryFinalUtil.cameraPhoto("photo", 1004, resultCallback);
        photoDialog.dismiss();
    }

    private void takeRecordPhoto(View v) {
        GalleryFinalUtil.cameraPhoto("camera", 1003, resultCallback);
        photoDialog.dismiss();
    }

}
