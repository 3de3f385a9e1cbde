/*
 * Shows a patient's organ pictures in two grids: an upper list of newly entered or pending photos
 * that the doctor can add, upload, retry and delete, and a lower sectioned grid of history albums
 * loaded from the server. onCreate reads the intent extras, builds the presenters, the two
 * handlers and both recyclers, registers with EventBus and requests the album collection.
 * onSuccess routes each response by its URL, either rebuilding both lists from the collection or
 * reacting to a deletion. A new photo moves from the camera or gallery callback through
 * compression to myHandler message 0, which adds the item and starts its upload; the upload result
 * marks the item and posts message 1 to redraw it. dataChanged, set by uploads and deletions,
 * decides whether finish asks for a top-info refresh.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.HistoryPicSectionedAdapter;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.models.PatientInfo;
import com.zenmerix.mp.models.PicList;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mvp.MyHandler;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.adapter.uploadPhoto.RecordPhotoAdapter;
import com.zenmerix.mvp.adapter.uploadPhoto.UploadPhotoAdapter;
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo;
import com.zenmerix.mvp.function.alertPatientUpload.AlertUploadPresenter;
import com.zenmerix.mvp.function.alertPatientUpload.IAlertPatientView;
import com.zenmerix.mvp.function.uploadPhoto.IUploadPhotoView;
import com.zenmerix.mvp.function.uploadPhoto.UploadPhotoPresenter;
import com.zenmerix.mvp.widgets.GridSpacingItemDecoration;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;
import com.zenmerix.mvp.widgets.XLToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Serves as the photo-option listener for RecordPhotoAdapter, the callback for MyHandler and the
 * view for both presenters, so results from all of them arrive in the methods below.
 */
public class HistoryPicListActivity
        extends ToolbarBaseActivity
        implements UploadPhotoAdapter.PhotoOptionInterface<RecordPhotoInfo>, MyHandler.HandlerCallback, IUploadPhotoView, IAlertPatientView {
    @BindView(R.id.toolbar)
    public XLToolbar toolbar;
    @BindView(R.id.tv_alert_patient)
    public TextView tvAlertPatient;
    @BindView(R.id.recycler_record)
    public RecyclerViewPhoto recyclerRecord;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_up)
    public LinearLayout layoutUp;

    @BindDimen(R.dimen.x5)
    public int x5;
    @BindDimen(R.dimen.x10)
    public int x10;
    @BindString(R.string.cancel)
    public String strCancel;
    @BindString(R.string.photo)
    public String strPhoto;
    @BindString(R.string.camera)
    public String strCamera;
    @BindString(R.string.guideCantUpload)
    public String toastGuideCantUpload;
    @BindString(R.string.toastPatientUpload)
    public String toastPatientUpload;

    /**
     * Backs the lower grid and shares the photoItems list; it is given handler so that its item
     * clicks arrive as the message codes handled in initHandler.
     */
    public HistoryPicSectionedAdapter sectionedAdapter;

    /**
     * Set just before a delete request. A non-null value means the delete came from the upper
     * record list, so onSuccess removes that item locally; null means an album photo was deleted
     * and the whole collection is fetched again.
     */
    public RecordPhotoInfo currentPhotoInfo;

    /**
     * myHandler carries the upload pipeline messages 0 and 1 to handleMessage, while handler
     * receives clicks from the sectioned adapter.
     */
    public MyHandler myHandler;
    public Handler handler;

    public RecordPhotoAdapter recordPhotoAdapter;
    public UploadPhotoPresenter uploadPhotoPresenter;
    public AlertUploadPresenter alertUploadPresenter;
    /**
     * Starts from the patient's permission flag and turns true once the patient agrees, either
     * through a MsgCenter event or through the presenter; while false, optionAddItem reminds the
     * patient instead of opening the picker.
     */
    public boolean canUploadImage;
    /**
     * In withdraw mode the add tile and the alert-patient button are hidden.
     */
    public boolean withdraw;

    /**
     * Shared by camera picks (request 1000) and gallery picks (request 1001); only camera picks
     * have their source file deleted after compression.
     */
    public GalleryFinal.OnHandlerResultCallback resultCallback;

    public PatientInfo.UserInfoBean userInfo;
    public String patientId;
    public String action;
    public String topicId;

    public DialogUtil cameraDialog;

    @Override
    public void finish() {
        // dataChanged is set only after a successful upload or delete, so the top info is
        // refreshed only when something here actually changed. FLUSH_ORGAN_IMG is fired on every
        // exit. The EventBus registration from onCreate is released in onDestroy.
        if (dataChanged) {
            MsgCenter.fireNull("UPDATE_TOP_INFO");

        }
        MsgCenter.fireNull("FLUSH_ORGAN_IMG");
        super.finish();
    }

    /**
     * Same as the overload below with withdraw set to false.
     */
    public static void jumpIntent(Context context, Class<?> activity, String action, String patientId, String topicId, PatientInfo.UserInfoBean userInfoBean) {
        jumpIntent(context, activity, action, patientId, topicId, userInfoBean, false);
    }

    /**
     * The extra keys must match the ones read in initData, where the model is read back with
     * getSerializableExtra.
     */
    public static void jumpIntent(Context context, Class<?> activity, String action, String patientId, String topicId, PatientInfo.UserInfoBean userInfoBean, boolean withdraw) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("patientId", patientId);
        intent.putExtra("action", action);
        intent.putExtra("topicId", topicId);
        intent.putExtra("model", userInfoBean);
        intent.putExtra("withdraw", withdraw);
        context.startActivity(intent);
    }

    /**
     * Needs initData to have run first, because userInfo, withdraw and handler are read here.
     */
    private void setupViews() {
        hideRight();
        initRecordRecycler();

        initRecyclerView();
        // The alert button is visible only when the profile asks for a reminder and the screen is
        // not in withdraw mode.
        tvAlertPatient.setVisibility(userInfo.isReminderPatientUpgrade() & !withdraw ? View.VISIBLE : View.GONE);
        tvAlertPatient.setOnClickListener(this::onAlertPatientClick);
    }

    public MsgListener msgListener;

    /**
     * Only PATIENT_AGREE_UPLOAD_PIC changes state; args[0] must be a String, and the toast appears
     * only when that string is non-empty.
     */
    private void onPatientEvent(Object source, String action, Object[] args) {
        switch (action) {
            case "PATIENT_AGREE_UPLOAD_PIC":
                canUploadImage = true;
                String msg = (String) args[0];
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showCenterLong(getApplicationContext(), msg);
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pic_list;
    }

    /**
     * initHandler runs first so handler exists before initRecyclerView passes it to the sectioned
     * adapter.
     */
    public final void initData() {
        initHandler();
        patientId = getIntent().getStringExtra("patientId");
        action = getIntent().getStringExtra("action");
        topicId = getIntent().getStringExtra("topicId");
        withdraw = getIntent().getBooleanExtra("withdraw", false);
        userInfo = (PatientInfo.UserInfoBean) getIntent().getSerializableExtra("model");
        // userInfo is dereferenced right away, so the activity needs the model extra to start.
        canUploadImage = userInfo.isDoctorCanUploadEntityOrganImage();
        myHandler = new MyHandler(this, this);
        uploadPhotoPresenter = new UploadPhotoPresenter(this, this);
        alertUploadPresenter = new AlertUploadPresenter(this, this);
        msgListener = (source, action, args) -> onPatientEvent(source, action, args);
        MsgCenter.addListener(msgListener, "REFUSE_AGREE", "PATIENT_AGREE_UPLOAD_PIC");
    }

    /**
     * Message 0 carries a freshly compressed photo, which is added to the upper adapter and then
     * uploaded. Message 1 carries a successfully uploaded photo, which is redrawn through its
     * local path.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                RecordPhotoInfo photoInfo = (RecordPhotoInfo) msg.obj;
                recordPhotoAdapter.addItem(photoInfo, true);
                uploadPhoto(photoInfo);
                break;
            case 1:
                RecordPhotoInfo uploadedInfo = (RecordPhotoInfo) msg.obj;
                recordPhotoAdapter.updateItem(uploadedInfo.getPhotoPath());
                break;
        }
    }

    /**
     * Codes 0 and 100 open the viewer at index arg1 over the URL list, 1 opens a non-empty link in
     * a web page, 2 asks the server to hide a picture, and 101 confirms and then deletes an album
     * photo.
     */
    @SuppressLint("HandlerLeak")
    public final void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        int position = msg.arg1;
                        List<String> urls = (List<String>) msg.obj;
                        PicsViewActivity.jumpIntent(HistoryPicListActivity.this, urls, position, "");
                        break;
                    case 1:
                        String infoJumpUrl = (String) msg.obj;
                        if (!TextUtils.isEmpty(infoJumpUrl)) {
                            BaseWebViewActivity.jumpIntent(HistoryPicListActivity.this, infoJumpUrl);
                        }
                        break;
                    case 2: {
                        String url = (String) msg.obj;
                        if (!TextUtils.isEmpty(url)) {
                            DoctorAPI.hiddenPic(okHttpCallback, url, patientId);
                            showProgressDialog();
                        }
                        break;
                    }
                    case 100: {
                        List<String> picUrls = (List<String>) msg.obj;
                        PicsViewActivity.jumpIntent(HistoryPicListActivity.this, picUrls, msg.arg1, "");
                        break;
                    }
                    case 101: {
                        OrganPhotoBean organPhotoBean = (OrganPhotoBean) msg.obj;
                        DialogUtil dialogUtil = new DialogUtil(HistoryPicListActivity.this, "是否确认删除此图片?", "取消", "确定", new DialogUtil.SureInterface() {
                            @Override
                            public void sureTodo() {
                                // Clearing currentPhotoInfo makes onSuccess fetch the whole
                                // collection again instead of removing an item from the upper
                                // list.
                                setCurrentPhotoInfo(HistoryPicListActivity.this, null);
                                if (!TextUtils.isEmpty(organPhotoBean.getOrganImageUrl())) {
                                    DoctorAPI.deleteOrganPic(action, patientId, organPhotoBean.getOrganImageUrl(), okHttpCallback);
                                    showProgressDialog();
                                }
                            }
                        });
                        dialogUtil.showCustomDialog();
                    }
                }
            }
        };
    }

    /**
     * A 4-column grid in which the String section titles in photoItems span the full row and each
     * photo takes one cell. For example, the items [A, p1, p2, B, p3] lay out as the row A, the
     * row p1 p2, the row B and the row p3.
     */
    public final void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getPhotoItems(HistoryPicListActivity.this).get(position) instanceof String ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(0, 4, x5, x5, x5, x5, x5, 0, x10);
        recyclerView.addItemDecoration(itemDecoration);
        // The adapter holds the same photoItems list, so onSuccess changes that list and then
        // calls notifyDataSetChanged.
        sectionedAdapter = new HistoryPicSectionedAdapter(photoItems, HistoryPicListActivity.this, handler);
        recyclerView.setAdapter(sectionedAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * GalleryFinalUtil is initialised here, before either picker can use resultCallback.
     */
    public final void initRecordRecycler() {
        GalleryFinalUtil.init(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(0, 4, x5, x5, x5, x5, x5, 0, x10);
        recyclerRecord.addItemDecoration(itemDecoration);
        recyclerRecord.setLayoutManager(layoutManager);
        recordPhotoAdapter = new RecordPhotoAdapter(this, this, true);
        // This initial value is replaced by the server's upload flag once the collection arrives
        // in onSuccess.
        recordPhotoAdapter.setShowAddItem(!withdraw);
        recyclerRecord.setAdapter(recordPhotoAdapter);
        recyclerRecord.setNestedScrollingEnabled(false);
        resultCallback = new GalleryFinal.OnHandlerResultCallback() {
            @Override
            public void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Only the first picked photo is used.
                PhotoInfo photoInfo = resultList.get(0);
                String path = photoInfo.getPhotoPath();
                // Compression reports its result through this callback. The finished item is
                // handed to handleMessage through myHandler instead of being added to the adapter
                // inside the callback.
                BitmapCompressUtil.compressPic(HistoryPicListActivity.this, path, newPath -> {
                    photoInfo.setPhotoPath(newPath);
                    photoInfo.setShowProgress(true);
                    photoInfo.setCanDelete(true);
                    // the original camera shot is no longer needed once compressed
                    if (requestCode == 1000) {
                        GalleryFinal.cleanFileQuietly(new File(path));
                    }
                    RecordPhotoInfo recordPhotoInfo = new RecordPhotoInfo();
                    recordPhotoInfo.conversion(photoInfo);
                    Message message = myHandler.obtainMessage();
                    message.what = 0;
                    message.obj = recordPhotoInfo;
                    myHandler.sendMessage(message);
                });
            }

            @Override
            public void onHandlerFailure(int requestCode, String errorMsg) {
                ToastUtil.showCenter(getApplicationContext(), errorMsg);
            }
        };
    }

    public Gson gson = new Gson();

    /**
     * Responses are routed by a substring of the request URL; other URLs only reach the
     * superclass.
     */
    @Override
    public void onSuccess(JSONObject resultObj, String url) {
        super.onSuccess(resultObj, url);
        if (url.contains("prescribe/entityOrganPrescPictureCollect")) {
            JSONObject jsonObject = resultObj.optJSONObject("data");
            PicList picList = gson.fromJson(jsonObject.toString(), PicList.class);
            // The collection replaces everything: the albums are rebuilt from scratch, the upper
            // list's normal items are swapped for the waiting-confirm list, and the server decides
            // whether the add tile shows.
            photoItems.clear();
            addAlbums(picList);
            sectionedAdapter.notifyDataSetChanged();
            recordPhotoAdapter.removeAllNormalItem();
            recordPhotoAdapter.addRecordItem(picList.getWaitingConfirmList());
            boolean canUpload = picList.isShowUploadEntityOrganImage();
            recordPhotoAdapter.setShowAddItem(canUpload);
            // The whole upload area is hidden only when uploading is not allowed and the alert
            // button is hidden too.
            if (!canUpload && tvAlertPatient.getVisibility() == View.GONE) {
                layoutUp.setVisibility(View.GONE);
            }
        } else if (url.contains("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture")) {
            dataChanged = true;
            if (currentPhotoInfo != null) {//编辑清单点击的删除
                recordPhotoAdapter.removeItem(currentPhotoInfo);
            } else {
                fetchOrganPics();
            }
        }
    }

    /**
     * Guide topics are refused with a toast; a null or empty topicId passes that check. After
     * that, an upload permission leads to either the basic-info edit dialog, when the profile
     * needs updating, or the photo picker; without permission the patient is reminded to agree.
     */
    @Override
    public void optionAddItem() {
        if (TextUtils.isEmpty(topicId) || !topicId.contains(getString(R.string.guide))) {
            if (canUploadImage) {
                if (userInfo.isUpdatePatientBasicInfo()) {
                    String sex = userInfo.getSex();
                    EditInfoDialogActivity.jumpIntent(this, userInfo.getNickName(), sex, userInfo.getAge(), patientId, "patientInfo");
                } else {
                    showPhotoOptionDialog();
                }
            } else {
                alertUploadPresenter.remindPatientAgreeUpload(patientId);
            }
        } else {
            ToastUtil.showCenter(getApplicationContext(), toastGuideCantUpload);
        }
    }

    /**
     * An item that has not uploaded and has no URL is uploaded again; any other item opens the
     * viewer.
     */
    @Override
    public void optionNormalItem(RecordPhotoInfo recordPhotoInfo, int position) {
        if (!recordPhotoInfo.isUpdateSuccess() && TextUtils.isEmpty(recordPhotoInfo.getPicUrl())) {
            uploadPhoto(recordPhotoInfo);
        } else {
            if (recordPhotoAdapter.hasAddItem()) {
                // When the add tile is shown it takes an adapter position, so the position is
                // shifted to index getPicUrls. For example, tapping adapter position 2 opens URL
                // index 1.
                position = position - 1;
            }
            PicsViewActivity.jumpIntent(this, recordPhotoAdapter.getPicUrls(), position, "");
        }
    }

    /**
     * Photos already on the server are deleted there, and currentPhotoInfo is set so that
     * onSuccess removes the item afterwards; photos that exist only locally are removed at once.
     */
    @Override
    public void optionRemoveItem(RecordPhotoInfo recordPhotoInfo) {
        DialogUtil dialogUtil = new DialogUtil(this, "是否确认删除此图片?", "取消", "确定", new DialogUtil.SureInterface() {
            @Override
            public void sureTodo() {
                setCurrentPhotoInfo(HistoryPicListActivity.this, recordPhotoInfo);
                if (!TextUtils.isEmpty(recordPhotoInfo.getPicUrl())) {
                    DoctorAPI.deleteOrganPic(action, patientId, recordPhotoInfo.getPicUrl(), okHttpCallback);
                    showProgressDialog();
                } else {//删除录入的图片
                    recordPhotoAdapter.removeItem(recordPhotoInfo);
                }
            }
        });
        dialogUtil.showCustomDialog();
    }

    /**
     * The item is found by its local path. If it was removed while uploading, the failure is
     * ignored.
     */
    @Override
    public void errorPhotoUpload(String photoPath, String toastMsg) {
        RecordPhotoInfo photoInfo = recordPhotoAdapter.getItem(photoPath);
        if (photoInfo == null) {
            return;
        }
        photoInfo.setUpdateSuccess(false);
        photoInfo.setShowUploadFail(true);
        recordPhotoAdapter.updateItem(photoPath);
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtil.showCenterLong(getApplicationContext(), toastMsg);
        }
    }

    @Override
    public void successPhotoUpload(String photoPath, String url, String toastMsg) {
        // dataChanged is set even when the item can no longer be found, so finish still requests a
        // refresh.
        dataChanged = true;
        RecordPhotoInfo photoInfo = recordPhotoAdapter.getItem(photoPath);
        if (photoInfo == null) {
            return;
        }
        photoInfo.setPicUrl(url);
        photoInfo.setProgress(100);
        photoInfo.setUpdateSuccess(true);
        photoInfo.setShowUploadFail(false);
        photoInfo.setStatus("normalData");
        Message message = myHandler.obtainMessage();
        message.obj = photoInfo;
        message.what = 1;
        myHandler.sendMessage(message);
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtil.showCenterLong(getApplicationContext(), toastMsg);
        }
    }

    @Override
    public void successAgreeUpload() {
        canUploadImage = true;
    }

    /**
     * The dialog and its click listeners are built once and reused on later calls.
     */
    public final void showPhotoOptionDialog() {
        if (cameraDialog == null) {
            cameraDialog = new DialogUtil(this, R.layout.layout_camera_photo, strCamera, strPhoto, strCancel);
            View layout = cameraDialog.getLayout();
            TextView tvOptionOne = (TextView) layout.findViewById(R.id.tv_optionOne);
            TextView tvOptionTwo = (TextView) layout.findViewById(R.id.tv_optionTwo);
            tvOptionOne.setOnClickListener(this::onCameraClick);
            tvOptionTwo.setOnClickListener(this::onPhotoClick);
        }
        cameraDialog.showCustomBottomDialog();
    }

    private void onCameraClick(View v) {
        GalleryFinalUtil.cameraPhoto("camera", 1000, resultCallback);
        cameraDialog.dismiss();
    }

    private void onPhotoClick(View v) {
        GalleryFinalUtil.cameraPhoto("photo", 1001, resultCallback);
        cameraDialog.dismiss();
    }

    private void onAlertPatientClick(View v) {
        alertUploadPresenter.alertUpload(patientId, action, "");
    }

    /**
     * Static helper that assigns currentPhotoInfo and returns the same value.
     */
    public static RecordPhotoInfo setCurrentPhotoInfo(HistoryPicListActivity self, RecordPhotoInfo info) {
        self.currentPhotoInfo = info;
        return info;
    }

    /**
     * Returns the live photoItems list without a type parameter; the span lookup reads it on every
     * layout pass.
     */
    public static List getPhotoItems(HistoryPicListActivity self) {
        return self.photoItems;
    }

    public List<Object> photoItems = new ArrayList<>();

    public boolean dataChanged = false;

    /**
     * Delivered on the main thread. The event array holds the local path, the new status, a toast
     * text and an optional canDelete flag, so it needs at least three entries when the path
     * matches an item. Boolean.parseBoolean makes the flag true only for "true" in any letter
     * case, and a missing flag means false; the flag is applied only for normalData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoStatus(MessageEvent<String[]> event) {
        switch (event.getAction()) {
            case "uploadRecordPhoto":
                String[] eventMsg = event.getT();
                boolean canDelete = false;
                String photoPath = eventMsg[0];
                if (eventMsg.length >= 4) {
                    canDelete = Boolean.parseBoolean(eventMsg[3]);
                }
                RecordPhotoInfo photoInfo = recordPhotoAdapter.getItem(photoPath);
                if (photoInfo != null) {
                    photoInfo.setStatus(eventMsg[1]);
                    if (eventMsg[1].equals("normalData")) {
                        photoInfo.setCanDelete(canDelete);
                    }
                    recordPhotoAdapter.updateItem(photoPath);
                    String toastMsg = eventMsg[2];
                    if (!TextUtils.isEmpty(toastMsg)) {
                        ToastUtil.showCenterLong(getApplicationContext(), toastMsg);
                    }
                }
                break;
        }
    }

    /**
     * Flattens the albums into photoItems as each title followed by its photos, with each photo
     * stamped with its album title. For example, A{p1,p2} and B{} give [A, p1, p2, B]; an empty
     * album still adds its header.
     */
    public final void addAlbums(PicList picList) {
        List<PicList.AlbumBean> folders = picList.getAlbum();
        for (PicList.AlbumBean folder : folders) {
            photoItems.add(folder.getTitle());
            List<OrganPhotoBean> photos = folder.getPhotos();
            for (OrganPhotoBean photoBean : photos) {
                photoBean.setTitle(folder.getTitle());
            }
            photoItems.addAll(folder.getPhotos());
        }
    }

    public final void fetchOrganPics() {
        DoctorAPI.getOrganPicCollect(patientId, action, okHttpCallback);
    }

    /**
     * The progress listener is empty, so upload progress is not forwarded to the UI from here.
     */
    public final void uploadPhoto(RecordPhotoInfo photoInfo) {
        uploadPhotoPresenter.uploadPhoto(action, patientId, photoInfo.getPhotoPath(), (current, total, path) -> {
        });
    }

    /**
     * initData must come before setupViews, and the EventBus registration comes before the fetch
     * whose results it follows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setupViews();
        EventBus.getDefault().register(this);
        fetchOrganPics();
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
