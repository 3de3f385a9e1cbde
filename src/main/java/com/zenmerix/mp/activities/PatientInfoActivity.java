/*
 * Shows one patient's record: a collapsing header with the patient's details, group tags and
 * record photos, above a paged list of past medical records. onCreate reads the patient and topic
 * from the intent, builds the views, and requests the patient info and the first history page.
 * Every network reply comes back to onSuccess, which picks its branch by URL substring and then
 * binds the info, appends a page, toggles visibility or opens a chat. Picked photos go through
 * galleryCallback, compression, myHandler and UploadPhotoPresenter, and upload results come back
 * through successPhotoUpload and errorPhotoUpload. Whether the patient is visible is kept only in
 * the right toolbar text, which isPatientVisible reads.
 */
package com.zenmerix.mp.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.model.OrganPhotoBean;
import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.MPApi;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.HistoryAdapter;
import com.zenmerix.mp.config.BaseConfigration;
import com.zenmerix.mp.models.HistoryMedical;
import com.zenmerix.mp.models.HistoryMedicalModel;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.models.PatientInfo;
import com.zenmerix.mp.utils.AccountUtil;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.ZhongYiBangUtil;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.FlowLayout;
import com.zenmerix.mp.widgets.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zenmerix.mvp.MyHandler;
import com.zenmerix.mvp.activity.group.ChooseGroupActivity;
import com.zenmerix.mvp.adapter.dialog.DialogStringAdapter;
import com.zenmerix.mvp.adapter.uploadPhoto.RecordPhotoAdapter;
import com.zenmerix.mvp.adapter.uploadPhoto.UploadPhotoAdapter;
import com.zenmerix.mvp.bean.enumBean.EnumRemoteType;
import com.zenmerix.mvp.bean.group.GroupBean;
import com.zenmerix.mvp.bean.im.ImTopicBean;
import com.zenmerix.mvp.bean.prescribe.RecordPhotoInfo;
import com.zenmerix.mvp.db.DBManager;
import com.zenmerix.mvp.db.DBTopic;
import com.zenmerix.mvp.db.DBTopicDao;
import com.zenmerix.mvp.db.TopicManager;
import com.zenmerix.mvp.function.alertPatientUpload.AlertUploadPresenter;
import com.zenmerix.mvp.function.alertPatientUpload.IAlertPatientView;
import com.zenmerix.mvp.function.im.topic.ITopicView;
import com.zenmerix.mvp.function.im.topic.TopicPresenter;
import com.zenmerix.mvp.function.uploadPhoto.IUploadPhotoView;
import com.zenmerix.mvp.function.uploadPhoto.UploadPhotoPresenter;
import com.zenmerix.mvp.single.DoctorInfoSingle;
import com.zenmerix.mvp.single.ReportDataSingle;
import com.zenmerix.mvp.util.DialogDataUtil;
import com.zenmerix.mvp.widgets.GridSpacingItemDecoration;
import com.zenmerix.mvp.widgets.RecyclerViewPhoto;
import com.zhy.http.okhttp.OkHttpUtils;

import config.BaseConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import utils.StatusBarUtil;
import utils.ToastUtil;

/**
 * 功能描述：患者档案
 ***/
public class PatientInfoActivity extends BaseActivity implements UploadPhotoAdapter.PhotoOptionInterface<RecordPhotoInfo>, IUploadPhotoView, MyHandler.HandlerCallback, IAlertPatientView, ITopicView {

    /**
     * Created in initHandler and handed to HistoryAdapter, so list rows report taps back here with
     * message codes 0, 1, 2 and 100.
     */
    public Handler handler;
    public String patientId;
    public Gson gson;
    public HistoryAdapter historyAdapter;
    public HeaderAndFooterWrapper headerFooterWrapper;
    /**
     * One-based page of the history list. The scroll listener increments it before requesting,
     * onLoadFailed decrements it again, and UpdatePatientHistory resets it to 1, which makes
     * showHistory clear the list.
     */
    public int pageIndex = 1;
    /**
     * The same list instance is passed to historyAdapter, so showHistory changes it in place and
     * then notifies headerFooterWrapper instead of handing over a new list.
     */
    public List<HistoryMedical> historyList = new ArrayList<>();
    public TextView allergicView, personalHistoryView, anamnesisView;
    public LinearLayout noResultLayout;
    // true表示正在加载更多，防止重复加载
    public boolean loadingMore = false;
    /**
     * Null until the getPatientInfo reply is parsed in onSuccess. Click paths for adding a record
     * or editing the remark return early while it is null, but optionAddItem, bindPatientInfo and
     * the topic dialog read it directly, so they depend on the info having loaded.
     */
    public PatientInfo patientInfo;

    /**
     * 患者信息控件
     ***/
    public RelativeLayout groupTagLayout;
    /**
     * Header views looked up in initHeader from the inflated header layout; they exist only after
     * setupViews has run.
     */
    public LinearLayout allergicLayout, anamnesisLayout, personalHistoryLayout, organLayout, infoLayout;
    public View tagDivider, lineDivider;
    public FlowLayout groupFlow;
    /**
     * Filled by bindPatientInfo, which shows the fallback text "无" when a value is empty.
     */
    public TextView heightView, weightView, specialTimeView, alertPatientView;

    /**
     * 页面跳转传入的参数
     **/
    public String topicId, diagnosisId, remoteType;
    /**
     * 进入会话使用的topic
     ***/
    public DBTopic topic;
    /**
     * 标记页面是否从IM聊天页面进来，是的话隐藏操作模块。
     ***/
    public boolean fromIM;
    /**
     * Option bar hidden in parseIntent when the screen is opened from a chat or a deep link.
     */
    @BindView(R.id.layout_option)
    public LinearLayout layoutOption;
    @BindView(R.id.applayout)
    public AppBarLayout applayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_change_remark)
    public ImageView tvChangeRemark;
    @BindView(R.id.listView_medical)
    public RecyclerView recyclerView;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_right)
    public TextView tvTitleRight;

    /**
     * Title, right text and back icon switch between these colours and drawables as the app bar
     * collapses past half its scroll range.
     */
    @BindColor(R.color.orangeTwo)
    public int orangeTwo;
    @BindColor(R.color.white)
    public int colorWhite;
    @BindColor(R.color.slate_grey)
    public int slateGrey;
    @BindColor(R.color.main_color_orange)
    public int orange;
    @BindDrawable(R.drawable.ic_left_white)
    public Drawable icLeftWhite;
    @BindDrawable(R.drawable.ic_left)
    public Drawable icLeft;
    @BindDimen(R.dimen.x10)
    public int x10;
    @BindDimen(R.dimen.x5)
    public int x5;
    @BindDimen(R.dimen.x72)
    public int dimen72;
    @BindString(R.string.guideCantUpload)
    public String toastGuideCantUpload;
    @BindString(R.string.toastPatientUpload)
    public String toastPatientUpload;

    // true证明需要切换到 历史病历模块
    public boolean scrollPending;
    /**
     * Kept so showHistory can call scrollToPositionWithOffset; it is the same object setupViews
     * later reads back from recyclerView.
     */
    public LinearLayoutManager linearLayoutManager;

    @BindView(R.id.img_head_doctor)
    public CircleImageView imgHeadDoctor;
    @BindView(R.id.tv_patient_name)
    public TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    public TextView tvPatientSex;
    @BindView(R.id.tv_patient_age)
    public TextView tvPatientAge;
    @BindView(R.id.tv_remark)
    public TextView tvRemark;
    @BindView(R.id.tv_phone_num)
    public TextView tvPhoneNum;
    @BindView(R.id.tv_vip)
    public TextView tvVip;
    @BindView(R.id.tv_goto_consult)
    public TextView tvGotoConsult;
    @BindView(R.id.tv_goto_diagnosis)
    public TextView tvGotoDiagnosis;
    /**
     * Header button that opens AddRecordActivity; bindPatientInfo hides it when
     * BaseConfigration.LOCAL_DOCTOR is set.
     */
    public TextView addHistoryView;
    /**
     * Holds the record photos, looked up by uuid or path. bindPatientInfo clears and refills it
     * from the server list on every info load.
     */
    public RecordPhotoAdapter recordPhotoAdapter;
    /**
     * Built lazily on the first showPhotoOptions call and reused afterwards.
     */
    public DialogUtil photoDialog;
    public RecyclerViewPhoto recordPhotoRecycler;
    /**
     * Receives gallery or camera results; request code 1000 means camera and 1001 means album.
     */
    public GalleryFinal.OnHandlerResultCallback galleryCallback;

    /**
     * Routes photo work to handleMessage: what 0 adds and uploads a new photo, what 1 refreshes an
     * uploaded one.
     */
    public MyHandler myHandler;
    /**
     * Photo whose server delete is in flight; the delete branch of onSuccess removes it from the
     * adapter. Only the latest request is remembered.
     */
    public RecordPhotoInfo removingPhoto;
    public UploadPhotoPresenter uploadPresenter;
    public AlertUploadPresenter alertPresenter;
    public TopicPresenter topicPresenter;
    /**
     * Set from the first value of an UPDATE_TOP_INFO message. When it equals "picker", the next
     * patient-info reply opens the photo picker and then clears it.
     */
    public String pendingAction;
    public MsgListener msgListener;
    // 是否可上传
    public boolean canUpload;
    /**
     * Registered in setupViews and removed in onDestroy together with the last posted
     * scrollRunnable.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener;
    /**
     * Replaced on every offset change, so it holds only the most recently posted runnable.
     */
    public Runnable scrollRunnable;
    /**
     * Measured in onWindowFocusChanged and both zero until the window first gains focus.
     */
    public int appBarHeight, toolbarHeight;

    /**
     * Style for the collapsed app bar; setStatusBar restores the expanded orange style.
     */
    public void changeStatusBar() {
        StatusBarUtil.setColor(this, Color.WHITE);
    }

    /**
     * The position indexes the same topics list the dialog was built from, so the element cast to
     * ImTopicBean is the tapped conversation.
     */
    private void selectTopic(List list, String item, int position) {
        ImTopicBean topicBean = (ImTopicBean) list.get(position);
        openTopic(topicBean);
        dialog.dismiss();
    }

    /**
     * 提醒患者上传档案照片
     *
     * @param view
     */
    private void remindPatient(View view) {
        // Blocked patients cannot be reminded, so this checks visibility before asking
        // alertPresenter to remind the patient about profile photos.
        if (!isPatientVisible()) {
            ToastUtil.showCenter(getApplicationContext(), getString(R.string.invisible_cannot_remind));
            return;
        }
        alertPresenter.alertUpload(patientId, "profile", "");
    }

    /**
     * Request code 1000 makes applyPhoto delete the original camera file after compression.
     */
    private void onCameraClick(View view) {
        GalleryFinalUtil.cameraPhoto("camera", 1000, galleryCallback);
        photoDialog.dismiss();
    }

    /**
     * Request code 1001 keeps the original album file, because applyPhoto deletes originals only
     * for code 1000.
     */
    private void onPhotoClick(View view) {
        GalleryFinalUtil.cameraPhoto("photo", 1001, galleryCallback);
        photoDialog.dismiss();
    }

    /**
     * Needs handler and patientId from parseIntent, because the history adapter receives both
     * here.
     */
    private void setupViews() {
        // The right text is set to set_invisible right after this call, so isPatientVisible
        // returns true until a defriend reply changes the text.
        updateRightTextVisibility();
        setRightText(getString(R.string.set_invisible));
        // On each offset change a runnable is posted to the app bar, and that runnable swaps the
        // toolbar style.
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Example: appBarHeight 600 and toolbarHeight 150 give a range of 450, so
                        // an offset of 225 or more switches to the dark collapsed style. Before
                        // the heights are measured the range is 0, so every offset picks the
                        // collapsed style.
                        Double offset = Math.abs(verticalOffset) * 1.0;
                        Double range = (appBarHeight - toolbarHeight) * 1.0;
                        if (offset >= 0.5 * range) {
                            tvTitle.setTextColor(slateGrey);
                            tvTitleRight.setTextColor(slateGrey);
                            imgBack.setImageDrawable(icLeft);
                            tvTitle.setVisibility(View.VISIBLE);
                            changeStatusBar();
                        } else {
                            tvTitle.setTextColor(colorWhite);
                            tvTitleRight.setTextColor(colorWhite);
                            imgBack.setImageDrawable(icLeftWhite);
                            tvTitle.setVisibility(View.GONE);
                            setStatusBar();
                        }
                    }
                };
                // Posting instead of restyling directly defers the change to the view's message
                // queue; onDestroy removes the latest posted runnable.
                applayout.post(scrollRunnable);
            }
        };
        // Removed in onDestroy, since the listener captures this activity.
        applayout.addOnOffsetChangedListener(offsetListener);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Takes the handler made in initHandler, which is why parseIntent has to run first.
        historyAdapter = new HistoryAdapter(this, R.layout.item_history_medical_text, patientId, historyList, handler);

        // initHeader adds its header to this wrapper, so the wrapper must exist before it is
        // called.
        headerFooterWrapper = new HeaderAndFooterWrapper(historyAdapter);
        // The header becomes adapter position 0, and history item i sits at position i + 1.
        initHeader();
        recyclerView.setAdapter(headerFooterWrapper);

        tvChangeRemark.setOnClickListener(this);
        setViewClick(R.id.img_back);
        setViewClick(R.id.tv_goto_diagnosis);
        setViewClick(R.id.tv_goto_consult);
        setViewClick(R.id.tv_right);
        // Chat and diagnosis start disabled; bindPatientInfo enables them once the remote type is
        // known.
        tvGotoConsult.setEnabled(false);
        tvGotoDiagnosis.setSelected(false);

        // The same instance as linearLayoutManager, read back so the listener works with the
        // manager actually attached.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The three states cover every scroll state change, so the bottom check runs
                // whenever scrolling starts, settles or stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                        newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_SETTLING) {

                    if (layoutManager == null) {
                        ToastUtil.showCenter(getApplicationContext(), "layoutManager == null");
                        return;
                    }
                    //判断是否滚动到底部

                    if (!loadingMore && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                        //加载更多功能的代码
                        if (historyList.size() == 0) {
                            // With an empty list only the header is shown, so there is no next
                            // page to fetch.
                            return;
                        }
                        // showHistory adds the end footer when an empty page arrives, so a footer
                        // means the last page has been reached.
                        if (headerFooterWrapper.getFootersCount() > 0) {
                            return;
                        }
                        // Runs when the last visible position equals the last index. For example,
                        // a header plus 10 records gives 11 items, and seeing position 10 triggers
                        // the load. loadingMore blocks repeats until onSuccess or onLoadFailed
                        // clears it.
                        loadHistory(++pageIndex);
                        loadingMore = true;
                        showProgressDialog();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    /**
     * The handler is an anonymous inner class bound to this activity, hence the lint suppression.
     */
    @SuppressLint("HandlerLeak")
    public final void initHandler() {

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes come from HistoryAdapter: 0 opens the picture viewer, 1 opens a diagnosis
                // web page, 2 hides a picture and 100 deletes a record after confirmation.
                switch (msg.what) {
                    case 0:
                        int position = msg.arg1;
                        List listPic = (List) msg.obj;
                        // msg.obj carries the picture list and arg1 the index of the tapped
                        // picture within it.
                        PicsViewActivity.jumpIntent(PatientInfoActivity.this, listPic, position, "");
                        break;
                    case 2:
                        String pictureId = (String) msg.obj;
                        if (!TextUtils.isEmpty(pictureId)) {
                            // The hiddenPicture reply fires UpdatePatientHistory, which reloads
                            // page 1.
                            DoctorAPI.hiddenPic(okHttpCallback, pictureId, patientId);
                            showProgressDialog();
                        }
                        break;
                    case 1:
                        // This local shadows the diagnosisId field, so the deep-link target is not
                        // changed here.
                        String diagnosisId = (String) msg.obj;
                        if (!TextUtils.isEmpty(diagnosisId)) {
                            BaseWebViewActivity.jumpIntent(PatientInfoActivity.this, diagnosisId);
                        }
                        break;
                    case 100:
                        final String recordId = (String) msg.obj;
                        // The delete runs only when the user confirms; its reply in onSuccess also
                        // fires UpdatePatientHistory.
                        new DialogUtil(PatientInfoActivity.this, "是否确认删除此病历", "取消", "确定",
                                new DialogUtil.SureInterface() {
                                    @Override
                                    public void sureTodo() {
                                        DoctorAPI.deleteRecord(okHttpCallback, recordId);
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
        };

    }

    /**
     * Looks up every header view once and keeps them in fields for bindPatientInfo and
     * showHistory.
     */
    public final void initHeader() {
        // Inflated with no parent; the wrapper attaches it as a header row.
        View headerView = LayoutInflater.from(this).inflate(R.layout.patient_info_header, null);
        allergicLayout = (LinearLayout) headerView.findViewById(R.id.layout_allergic);
        anamnesisLayout = (LinearLayout) headerView.findViewById(R.id.layout_anamnesis);
        personalHistoryLayout = (LinearLayout) headerView.findViewById(R.id.layout_personal_history);
        organLayout = (LinearLayout) headerView.findViewById(R.id.layout_shiti_organ);

        lineDivider = headerView.findViewById(R.id.line_2);
        groupFlow = (FlowLayout) headerView.findViewById(R.id.flow_group);

        anamnesisView = (TextView) headerView.findViewById(R.id.tv_anamnesis);
        allergicView = (TextView) headerView.findViewById(R.id.tv_allergic_his);
        personalHistoryView = (TextView) headerView.findViewById(R.id.tv_personal_history);
        noResultLayout = (LinearLayout) headerView.findViewById(R.id.layout_no_result);
        TextView addTagView = (TextView) headerView.findViewById(R.id.tv_add_tag);
        addHistoryView = (TextView) headerView.findViewById(R.id.tv_add_history);
        tagDivider = (View) headerView.findViewById(R.id.view_tag);
        groupTagLayout = (RelativeLayout) headerView.findViewById(R.id.layout_group_tag);

        heightView = (TextView) headerView.findViewById(R.id.tv_height);
        infoLayout = (LinearLayout) headerView.findViewById(R.id.layout_info);
        weightView = (TextView) headerView.findViewById(R.id.tv_weight);
        specialTimeView = (TextView) headerView.findViewById(R.id.tv_special_time);
        alertPatientView = (TextView) headerView.findViewById(R.id.tv_alert_patient);

        // The photo grid lives inside the header, so it is built from the header view.
        initPhotoRecycler(headerView);

        // Adding the header before recyclerView.setAdapter means the first layout already includes
        // it.
        headerFooterWrapper.addHeaderView(headerView);

        addHistoryView.setOnClickListener(this);
        addTagView.setOnClickListener(this);
    }

    /**
     * 初始化上传照片组件
     **/
    public final void initPhotoRecycler(View headerView) {
        GalleryFinalUtil.init(this);
        // Four photos per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(0, 4, x5, x5, x5, x5, x5, 0, x10);
        recordPhotoRecycler = (RecyclerViewPhoto) headerView.findViewById(R.id.recycler_record);
        recordPhotoRecycler.addItemDecoration(decoration);
        recordPhotoRecycler.setLayoutManager(manager);

        // This activity is passed as the option callback, so taps reach optionAddItem,
        // optionNormalItem and optionRemoveItem.
        recordPhotoAdapter = new RecordPhotoAdapter(this, this, true);
        recordPhotoRecycler.setAdapter(recordPhotoAdapter);
        // 上传图片可以与下拉平滑连接
        recordPhotoRecycler.setNestedScrollingEnabled(false);

        // 打开相册(相机)后，会回调这个方法，图片从这个方法得到
        galleryCallback = new GalleryFinal.OnHandlerResultCallback() {

            @Override
            public void onHandlerSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Only the first returned photo is used; a pick is taken to return at least one.
                PhotoInfo photoInfo = resultList.get(0);
                // Captured before compression replaces the path, so applyPhoto can still delete
                // the camera original.
                final String original = photoInfo.getPhotoPath();
                // 压缩
                BitmapCompressUtil.compressPic(PatientInfoActivity.this, original,
                        newPath -> applyPhoto(photoInfo, requestCode, original, newPath));
            }

            /**
             * 添加上传信息，交给handler加入adapter并上传
             * originPath 如果是拍照，图片只保留压缩后的图片，原始的删除
             **/
            private void applyPhoto(PhotoInfo photoInfo, int requestCode, String originPath, String compressPath) {
                // The compressed path replaces the original and becomes the path the upload sends.
                photoInfo.setPhotoPath(compressPath);
                photoInfo.setShowProgress(true);
                photoInfo.setCanDelete(true);
                // Only camera shots (code 1000) lose their original; album pictures stay on the
                // device.
                if (requestCode == 1000) {
                    // 如果是拍照，图片只保留压缩后的图片，原始的删除
                    GalleryFinal.cleanFileQuietly(new File(originPath));
                }
                RecordPhotoInfo recordPhotoInfo = new RecordPhotoInfo();
                recordPhotoInfo.conversion(photoInfo);
                // Goes through myHandler so the adapter is changed in handleMessage, not inside
                // the compression callback.
                Message message = myHandler.obtainMessage();
                message.what = 0;
                message.obj = recordPhotoInfo;
                myHandler.sendMessage(message);
            }

            @Override
            public void onHandlerFailure(int requestCode, String errorMsg) {
                // The gallery's error text is shown as is.
                ToastUtil.showCenter(getApplicationContext(), errorMsg);
            }
        };
    }


    /**
     * Receives one page of records, with null or empty meaning there are no more pages.
     */
    public final void showHistory(List<HistoryMedical> list) {
        // Page 1 is a full reload, so old rows and the end footer are dropped first.
        if (pageIndex == 1) {
            historyList.clear();
            headerFooterWrapper.removeFooterView();
        }
        // 如果list为null证明没数据了，变成灰色字体的end
        if (list == null || list.size() == 0) {
            // The end footer is added only when earlier pages had rows; an empty first page shows
            // noResultLayout instead.
            if (historyList.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    View view = LayoutInflater.from(this).inflate(R.layout.listview_footer_end_gray, null);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // headerFooterWrapper只允许添加一个FootView
                    if (headerFooterWrapper.getFootersCount() == 0) {
                        // The footer count check keeps repeated empty pages from adding a second
                        // footer.
                        headerFooterWrapper.addFootView(view);
                        headerFooterWrapper.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // Rows are appended to the shared list and the wrapper is notified, so header
            // positions shift correctly.
            historyList.addAll(list);
            headerFooterWrapper.notifyDataSetChanged();
        }
        // Checked after both branches, so a refresh that comes back empty shows the empty view.
        if (historyList.size() == 0) {
            noResultLayout.setVisibility(View.VISIBLE);
        } else {
            noResultLayout.setVisibility(View.GONE);
        }
        // Set only for deep-link entries; if this page has no matching record the flag stays set
        // and later pages are searched too.
        if (scrollPending) {
            if (historyList.size() != 0) {
                for (int i = 0; i < historyList.size(); i++) {
                    // A record matches when one of its doctor programs has the diagnosisId passed
                    // in the deep link.
                    if (historyList.get(i).getDoctorPrograms() != null && historyList.get(i).getDoctorPrograms().size() > 0) {
                        // Copied into an effectively final local so the delayed runnable can use
                        // it.
                        int position = i;
                        for (int k = 0; k < historyList.get(i).getDoctorPrograms().size(); k++) {
                            String programDiagnosisId = historyList.get(i).getDoctorPrograms().get(k).getDiagnosisId();
                            if (!TextUtils.isEmpty(programDiagnosisId) && programDiagnosisId.equals(diagnosisId)) {
                                // Collapsing the app bar first gives the list room to show the
                                // target row at the top.
                                applayout.setExpanded(false);
                                // The 500 ms delay gives the collapse and the list layout time to
                                // settle before scrolling.
                                recyclerView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // Position + 1 skips the header row at adapter
                                            // position 0.
                                            linearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                                        } catch (Exception e) {
                                        }
                                    }
                                }, 500);
                                // Cleared so later pages don't scroll again; the break only leaves
                                // the inner program loop.
                                scrollPending = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes the increment made before the request, so the next scroll asks for the same page. For
     * example, a failed page 3 sets pageIndex back to 2, and the next scroll requests 3 again.
     */
    public final void onLoadFailed() {
        pageIndex--;
        loadingMore = false;
    }

    /**
     * Can only hide the right text, never show it, so callers first make it visible and then call
     * this.
     */
    public final void updateRightTextVisibility() {
        // The account check uses the blocked-patients setting key.
        if (AccountUtil.getInstance().cantUse(getString(R.string.Setting_BlockedPatients))) {
            tvTitleRight.setVisibility(View.GONE);
        }
    }

    /**
     * Receives clicks registered through setViewClick and setOnClickListener(this) in setupViews
     * and initHeader.
     */
    @Override
    public void OnViewClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_add_history:
                // The extras below are all read from patientInfo, so nothing happens before it
                // loads.
                if (patientInfo == null) return;
                intent = new Intent(this, AddRecordActivity.class);
                intent.putExtra("isOwn", "true");
                intent.putExtra("patientId", patientId);
                intent.putExtra("nickName", patientInfo.getUserInfo().getNickName());
                intent.putExtra("sex", patientInfo.getUserInfo().getSex());
                intent.putExtra("age", patientInfo.getUserInfo().getAge());
                intent.putExtra("headUrl", patientInfo.getUserInfo().getHeadUrl());
                intent.putExtra("canUpload", canUpload);

                // Consultation patients pass their personal history; other patients pass allergic
                // history and anamnesis joined by "、". For example, "A" and "B" give "A、B", and an
                // allergy with no anamnesis gives "A、".
                String result;
                if (patientInfo.getUserInfo().isConsult()) {
                    result = patientInfo.getUserInfo().getPersonalHistory();
                } else {
                    SpannableStringBuilder sb;
                    sb = new SpannableStringBuilder();
                    String allergic = patientInfo.getUserInfo().getAllergicHistory();
                    if (!TextUtils.isEmpty(allergic)) {
                        sb.append(allergic).append("、");
                    }
                    if (!TextUtils.isEmpty(patientInfo.getUserInfo().getAnamnesis())) {
                        sb.append(patientInfo.getUserInfo().getAnamnesis());
                    }
                    result = sb.toString();
                }
                intent.putExtra("history", result);
                startActivity(intent);
                break;
            case R.id.tv_change_remark:
                // The remark icon is selected only when the topic is not a guide topic (see the
                // getPatientInfo branch), so guide topics cannot edit remarks.
                if (!tvChangeRemark.isSelected()) {
                    return;
                }
                if (null == patientInfo) {
                    return;
                }
                intent = new Intent(this, AddReplyActivity.class);
                intent.putExtra("type", "修改备注");
                intent.putExtra("patientId", patientId);
                intent.putExtra("content", patientInfo.getUserInfo().getRemark());
                // Request 200 comes back in onActivityResult, which applies the new remark when
                // the result code is 201.
                startActivityForResult(intent, 200);
                break;
            case R.id.tv_goto_consult:
                // A doctor without the cooperation agreement sees the agreement page first, unless
                // the topic is a guide topic. The agree_agreement message tagged "patientInfo"
                // then calls enterChat.
                if (ZhongYiBangUtil.agreeCooperationIs0(this) && (TextUtils.isEmpty(topicId) || !topicId.contains(getString(R.string.guide)))) {
                    AgreementWebViewActivity.jumpIntent(this, "", "patientInfo");
                } else {
                    enterChat();
                }
                break;
            case R.id.tv_goto_diagnosis:
                // bindPatientInfo selects this button only for remote types other than NOPATIENT,
                // so unselected means unavailable. The only-consult toast is added when the doctor
                // is set to consult only.
                if (!tvGotoDiagnosis.isSelected()) {
                    if (DoctorInfoSingle.getInstance(getApplicationContext()).getDoctorInfo().getOnlyConsult() == 1) {
                        ToastUtil.showCenter(getApplicationContext(), getString(R.string.only_consult_toast));
                    }
                    return;
                }
                // Blocked patients cannot be diagnosed.
                if (!isPatientVisible()) {
                    ToastUtil.showCenter(getApplicationContext(), getString(R.string.invisible_cannot_do));
                    return;
                }
                // remoteType is set in bindPatientInfo, so this returns until the patient info has
                // loaded.
                if (remoteType == null) return;
                String patientIdOrType;
                int type = 0;
                // The router gets either the NOPATIENT type with type 0, or the real patientId
                // with type -1.
                if (remoteType.equals(EnumRemoteType.NOPATIENT.getType())) {
                    patientIdOrType = EnumRemoteType.NOPATIENT.getType();
                    patientInfo.getUserInfo().getConsultPhone();
                    type = 0;
                } else {
                    patientIdOrType = patientId;
                    type = -1;
                }
                //跳转路由
                DiagRouter.getDiagnosisInfo(this, DiagRouter.paramsDiagnosis(patientIdOrType, "", true, "", ""), topicId, type);
                break;
            case R.id.tv_right:
                // Blocking goes through a server check first, and its defriendCheck reply decides
                // whether to show a notice or a confirm dialog. Unblocking only needs a local
                // confirmation.
                if (isPatientVisible()) {
                    DoctorAPI.checkDefriend(patientId, 1, okHttpCallback);
                    showProgressDialog("");
                } else {
                    new DialogUtil(this, getString(R.string.remove_blocklist), "取消", "确定",
                            new DialogUtil.SureInterface() {
                                @Override
                                public void sureTodo() {
                                    // Flag 0 unblocks; the defriend branch of onSuccess then flips
                                    // the right text back.
                                    DoctorAPI.defriend(patientId, 0, okHttpCallback);
                                }
                            }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {

                        }
                    }).showCustomDialog();
                }
                break;
            // Group changes come back in onActivityResult under request code 1013, where
            // showGroups redraws the tags.
            case R.id.tv_add_tag:
                ChooseGroupActivity.jumpIntent(this, patientId);
                break;
        }
    }

    /**
     * 把从网络得到的信息赋予相应的文本
     **/
    public final void bindPatientInfo() {
        // Requires patientInfo from the getPatientInfo reply; it is called only from that branch
        // of onSuccess.
        PatientInfo.UserInfoBean userInfo = patientInfo.getUserInfo();
        userInfo.getWeixinUid();
        historyAdapter.setHeadUrl(userInfo.getHeadUrl());
        String allergic = userInfo.getAllergicHistory();
        String headUrl = userInfo.getHeadUrl();
        String anamnesis = userInfo.getAnamnesis();
        String sex = userInfo.getSex();
        String nickName = userInfo.getNickName();
        String remark = userInfo.getRemark();
        // Starts the upload permission from the server; successAgreeUpload and
        // PATIENT_AGREE_UPLOAD_PIC can later set it to true.
        canUpload = userInfo.isDoctorCanUploadEntityOrganImage();

        // AgeUtil formats the raw age, and the city is appended after " · " when present.
        String age = AgeUtil.convertAge(userInfo.getAge());
        if (!TextUtils.isEmpty(userInfo.getVipLevel())) {
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText(userInfo.getVipLevel());
        } else {
            tvVip.setVisibility(View.GONE);
        }
        tvPatientName.setText(nickName);
        tvPatientSex.setText(sex);
        if (TextUtils.isEmpty(userInfo.getCity())) {
            tvPatientAge.setText(age);
        } else {
            tvPatientAge.setText(age.concat(" · ").concat(userInfo.getCity()));
        }
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            heightView.setText(userInfo.getHeight() + " cm");
        } else {
            heightView.setText("无");
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            weightView.setText(userInfo.getWeight() + " kg");
        } else {
            weightView.setText("无");
        }
        if (!TextUtils.isEmpty(userInfo.getSpecialPhase())) {
            specialTimeView.setText(userInfo.getSpecialPhase());
        } else {
            specialTimeView.setText("无");
        }
        ImgLoadUtil.loadDefaultCircle(this, headUrl, imgHeadDoctor);
        if (TextUtils.isEmpty(anamnesis)) {
            anamnesisView.setText("无");
        } else {
            anamnesisView.setText(anamnesis);
        }
        if (TextUtils.isEmpty(remark)) {
            tvRemark.setText("未备注");
        } else {
            tvRemark.setText(remark);
        }
        if (TextUtils.isEmpty(allergic)) {
            allergicView.setText("无");
        } else {
            allergicView.setText(allergic);
        }
        // Text longer than 12 characters moves the label above the value; both layouts switch
        // together so they stay aligned.
        if (allergic.length() > 12 || anamnesis.length() > 12) {
            allergicLayout.setOrientation(LinearLayout.VERTICAL);
            anamnesisLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            allergicLayout.setOrientation(LinearLayout.HORIZONTAL);
            anamnesisLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        // Only consultation patients show the personal-history row and its divider.
        if (userInfo.isConsult()) {
            lineDivider.setVisibility(View.VISIBLE);
            personalHistoryLayout.setVisibility(View.VISIBLE);

            String history = userInfo.getPersonalHistory();
            if (history.length() > 12) {
                personalHistoryLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                personalHistoryLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            personalHistoryView.setText(history);
        } else {
            lineDivider.setVisibility(View.GONE);
            personalHistoryLayout.setVisibility(View.GONE);
        }

        // Consultation patients get no organ photos and no visibility toggle. Other patients show
        // the toggle, then updateRightTextVisibility may hide it again.
        if (userInfo.isConsult()) {
            organLayout.setVisibility(View.GONE);
            tvTitleRight.setVisibility(View.GONE);
        } else {
            organLayout.setVisibility(View.VISIBLE);
            tvTitleRight.setVisibility(View.VISIBLE);
            updateRightTextVisibility();
        }
        if (BaseConfigration.LOCAL_DOCTOR) {
            addHistoryView.setVisibility(View.GONE);
        } else {
            addHistoryView.setVisibility(View.VISIBLE);
        }

        // The remind link shows only when the server flags the patient for a reminder.
        alertPatientView.setVisibility(userInfo.isReminderPatientUpgrade() ? View.VISIBLE : View.GONE);
        alertPatientView.setOnClickListener((v) -> remindPatient(v));

        List<OrganPhotoBean> entityOrganImages = userInfo.getEntityOrganImages();
        // Clearing before adding makes each info reload replace the photo list instead of
        // appending to it.
        recordPhotoAdapter.data.clear();
        recordPhotoAdapter.addRecordItem(entityOrganImages);
        recordPhotoAdapter.setShowAddItem(true);

        // Stored for the diagnosis click, which checks it against NOPATIENT.
        remoteType = userInfo.getRemoteType();
        if (remoteType.equals(EnumRemoteType.NOPATIENT.getType())) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(userInfo.getConsultPhone())) {
            tvPhoneNum.setVisibility(View.VISIBLE);
            tvPhoneNum.setText("手机号 " + userInfo.getConsultPhone());
        } else {
            tvPhoneNum.setVisibility(View.GONE);
        }

        // NOPATIENT records have no patient to chat with or diagnose, so both buttons are turned
        // off for them.
        tvGotoConsult.setEnabled(!userInfo.getRemoteType().equals(EnumRemoteType.NOPATIENT.getType()));
        tvGotoDiagnosis.setSelected(!remoteType.equals(EnumRemoteType.NOPATIENT.getType()));
        // Groups are drawn last, and showGroups handles a null list.
        showGroups(patientInfo.getGroups());
    }

    /**
     * Rebuilds the tag row from scratch each time; it is also called from onActivityResult after
     * groups are edited.
     */
    public final void showGroups(List<GroupBean> groups) {
        // Removing old tags first stops repeated calls from piling up duplicates.
        groupFlow.removeAllViews();
        // Null or empty groups hide both the tag row and its divider.
        if (groups != null && groups.size() > 0) {
            for (GroupBean groupBean : groups) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_group, groupFlow, false);
                TextView groupView = (TextView) layout.findViewById(R.id.tv_group);
                groupView.setText(groupBean.getGroupName());
                groupFlow.addView(layout);
            }
            groupFlow.setVisibility(View.VISIBLE);
            tagDivider.setVisibility(View.VISIBLE);
        } else {
            groupFlow.setVisibility(View.GONE);
            tagDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 照片编辑
     ***/
    @BindString(R.string.camera)
    public String strCamera;
    @BindString(R.string.photo)
    public String strPhoto;
    @BindString(R.string.cancel)
    public String strCancel;

    /**
     * Opens the camera or album choice; the dialog and its click handlers are built on the first
     * call and reused after that.
     */
    public final void showPhotoOptions() {
        if (photoDialog == null) {
            photoDialog = new DialogUtil(this, R.layout.layout_camera_photo,
                    strCamera, strPhoto, strCancel);
            View dialogView = photoDialog.getLayout();
            TextView optionOne = (TextView) dialogView.findViewById(R.id.tv_optionOne);
            TextView optionTwo = (TextView) dialogView.findViewById(R.id.tv_optionTwo);
            optionOne.setOnClickListener((v) -> onCameraClick(v));
            optionTwo.setOnClickListener((v) -> onPhotoClick(v));
        }
        photoDialog.showCustomBottomDialog();
    }

    /********************************** 照片编辑 end *******************************/


    /**
     * 上传档案照片
     **/
    public final void uploadRecordPhoto(RecordPhotoInfo info) {
        // Progress callbacks are ignored; the outcome arrives in successPhotoUpload or
        // errorPhotoUpload, keyed by uuid.
        uploadPresenter.uploadPhoto("profile", patientId, info.getPhotoPath(), (current, total, path) -> {
        });
    }

    //RecordPhotoAdapter.PhotoOptionInterface
    @Override
    public void optionAddItem() {
        // Checks run in order: guide topics cannot upload, blocked patients cannot be asked, and
        // missing permission leads to asking the patient instead.
        if (!TextUtils.isEmpty(topicId) && topicId.contains(getString(R.string.guide))) {
            ToastUtil.showCenter(getApplicationContext(), toastGuideCantUpload);
            return;
        }
        if (!isPatientVisible()) {
            ToastUtil.showCenter(getApplicationContext(), getString(R.string.invisible_cannot_remind));
            return;
        }
        // The presenter asks the patient to agree; canUpload is set later by successAgreeUpload or
        // the PATIENT_AGREE_UPLOAD_PIC message.
        if (!canUpload) {
            alertPresenter.remindPatientAgreeUpload(patientId);
            return;
        }

        // When the server asks for the patient's basic info to be completed, the edit screen opens
        // instead of the picker.
        if (patientInfo.getUserInfo().isUpdatePatientBasicInfo()) {
            PatientInfo.UserInfoBean userInfo = patientInfo.getUserInfo();
            String sex = userInfo.getSex();
            EditInfoDialogActivity.jumpIntent(PatientInfoActivity.this, userInfo.getNickName(), sex, userInfo.getAge(), patientId, "patientInfo");
        } else {
            showPhotoOptions();
        }
    }

    @Override
    public void optionNormalItem(RecordPhotoInfo info, int position) {
        // A photo that failed to upload and has no server URL is retried on tap; any other photo
        // opens the viewer.
        if (!info.isUpdateSuccess() && TextUtils.isEmpty(info.getPicUrl())) {
            uploadRecordPhoto(info);
        } else {
            // The add tile takes one grid slot, so the index is shifted when it is shown. For
            // example, a tap at position 3 opens picture 2.
            PicsViewActivity.jumpIntent(this, recordPhotoAdapter.getPicUrls(),
                    recordPhotoAdapter.hasAddItem() ? position - 1 : position, "");
        }
    }

    @Override
    public void optionRemoveItem(final RecordPhotoInfo info) {
        // Remembered so the delete reply in onSuccess knows which item to remove.
        removingPhoto = info;
        // Photos with a server URL need a server delete first; photos that exist only on the
        // device are removed at once.
        if (!TextUtils.isEmpty(info.getPicUrl())) {
            DoctorAPI.deleteOrganPic("profile", patientId, info.getPicUrl(), okHttpCallback);
            showProgressDialog();
        } else {
            recordPhotoAdapter.removeItem(info);
        }
    }

    /*********************************  接口回调 ******************************/
    @Override
    public void successAgreeUpload() {
        // Lets the next optionAddItem go straight to the picker.
        canUpload = true;
    }

    @Override
    public void successPhotoUpload(String uuId, String showUrl, String msg) {
        // The item may already be gone, for example removed during upload, and then the result is
        // dropped.
        RecordPhotoInfo info = recordPhotoAdapter.getItem(uuId);
        if (info == null) {
            return;
        }
        info.setPicUrl(showUrl);
        info.setProgress(100);
        info.setUpdateSuccess(true);
        info.setShowUploadFail(false);
        // The refresh goes through myHandler as what 1.
        Message message = myHandler.obtainMessage();
        message.obj = info;
        message.what = 1;
        myHandler.sendMessage(message);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterLong(getApplicationContext(), msg);
        }
    }

    /**
     * Called by topicPresenter after openChatPage asked for a topic by id.
     */
    @Override
    public void successGetTopicById(ImTopicBean topicBean, boolean enterChat) {
        // A server topic is cached and opened. When there is none, a local topic is built from
        // topicId and the patient info so the chat can still open.
        if (topicBean != null) {
            DBTopic dbTopic = new DBTopic(BaseConfig.EUID, topicBean);
            // 缓存topic
            TopicManager.getInstance(this).justCreateTopicInCache(dbTopic);
            openChatPage(dbTopic);
        } else {
            // The built topic is kept in the topic field, so a later enterChat opens it directly
            // instead of asking the server again.
            topic = new DBTopic(BaseConfig.EUID, topicId, patientInfo.getUserInfo().getOrderId(), 0, patientId, patientInfo.getUserInfo().getNickName(),
                    patientInfo.getUserInfo().getAge(), patientInfo.getUserInfo().getSex(), patientInfo.getUserInfo().getHeadUrl(),
                    patientInfo.getUserInfo().getRemark(), "", 0L, 0L);
            TopicManager.getInstance(this).justCreateTopicInCache(topic);
            openChatPage(topic);
        }
    }

    @Override
    public void errorPhotoUpload(String uuId, String msg) {
        RecordPhotoInfo info = recordPhotoAdapter.getItem(uuId);
        if (info == null) {
            return;
        }
        // Marks the tile as failed; tapping it again retries through optionNormalItem.
        info.setUpdateSuccess(false);
        info.setShowUploadFail(true);
        recordPhotoAdapter.updateItem(uuId);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showCenterLong(getApplicationContext(), msg);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 comes from applyPhoto and code 1 from successPhotoUpload; other codes are
        // ignored.
        if (msg.what == 0) {
            RecordPhotoInfo info = (RecordPhotoInfo) msg.obj;
            recordPhotoAdapter.addItem(info, true);
            uploadRecordPhoto(info);
        } else if (msg.what == 1) {
            // Code 1 refreshes the tile by the photo's local path.
            PhotoInfo info = (RecordPhotoInfo) msg.obj;
            recordPhotoAdapter.updateItem(info.getPhotoPath());
        }
    }

    /**
     * 接收照片上传状态通知
     ***/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhotoStatus(MessageEvent<String[]> event) {
        // Only the "uploadRecordPhoto" action is handled.
        switch (event.getAction()) {
            case "uploadRecordPhoto":
                // The payload is the item uuid, a new status and an optional toast message, in
                // that order.
                String[] data = event.getT();
                String uuid = data[0];
                RecordPhotoInfo item = recordPhotoAdapter.getItem(uuid);
                if (item != null) {
                    item.setStatus(data[1]);
                    // Photos whose status becomes "normalData" can no longer be deleted from the
                    // grid.
                    if (data[1].equals("normalData")) {
                        item.setCanDelete(false);
                    }
                    recordPhotoAdapter.updateItem(uuid);
                    String msg = data[2];
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showCenterLong(getApplicationContext(), msg);
                    }
                }
                break;
        }
    }

    /**
     * The reply arrives in the getHistoryMedical branch of onSuccess, or in onFail or onError,
     * which roll back the page.
     */
    public final void loadHistory(int index) {
        // The statistics type and request id are recorded before the request is sent.
        ReportDataSingle.getInstance().setApiType("Statistic_getPatientInfo");
        ReportDataSingle.getInstance().getReqId("Statistic_getPatientInfo");
        MPApi.getHistoryMedical(index, patientId, okHttpCallback);
        System.currentTimeMillis();
    }

    /**
     * The right text reads set_invisible while the patient is visible, because it names the next
     * action. Any change to how that text is set changes this result.
     */
    public final boolean isPatientVisible() {
        if (tvTitleRight.getText().toString().equals(getString(R.string.set_invisible))) {
            return true;
        }
        return false;
    }

    // 进入会诊当前topic或者新建topic都走这里
    public final void enterChat() {
        // Blocked patients cannot enter chat.
        if (!isPatientVisible()) {
            ToastUtil.showCenter(getApplicationContext(), getString(R.string.invisible_cannot_do));
            return;
        }
        // With LOCAL_DOCTOR set, topics come from the server reply, which may offer several
        // consultations to choose from. Otherwise the topic named by topicId is used.
        if (BaseConfigration.LOCAL_DOCTOR) {
            DoctorAPI.enterChatPage(patientId, okHttpCallback);
            showProgressDialog();
        } else {
            // topic may still be null here; openChatPage then fetches it by topicId.
            if (!TextUtils.isEmpty(topicId)) {
                openChatPage(topic);
            } else {
                ToastUtil.showCenter(getApplicationContext(), "当前会话topicId不存在,请联系客服人员");
            }
        }
    }

    /**
     * Topic picker shown when enterChatPage returns more than one consultation.
     */
    public DialogDataUtil dialog;

    /**
     * A topic already in the local cache is preferred, so its stored state is kept; otherwise one
     * is built from the server bean.
     */
    public final void openTopic(ImTopicBean topicBean) {
        DBTopic dbTopic = TopicManager.getInstance(this).getTopicByTopicId(topicBean.getTopicId());
        if (dbTopic == null) {
            dbTopic = new DBTopic(BaseConfig.EUID, topicBean);
        }
        openChatPage(dbTopic);
    }

    /**
     * A null topic triggers a fetch by topicId, and successGetTopicById calls back with a non-null
     * topic, so this does not loop.
     */
    public final void openChatPage(DBTopic topic) {
        if (topic == null) {
            topicPresenter.getTopicById(topicId, true);
        } else {
            // The chat screen gets the topic as a Serializable under "topicBean", inside a bundle
            // stored under "bundle".
            Intent intent = new Intent(PatientInfoActivity.this, DoctorConsultIMActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("topicBean", topic);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        }
    }

    /**
     * 解析路由跳转传过来的参数
     **/
    public final void parseIntent() {
        // The handler must exist before setupViews hands it to the history adapter.
        initHandler();
        gson = new Gson();
        // A data URI means a deep link, which carries patientId and diagnosisId but no topicId,
        // and asks showHistory to scroll to the matching record.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            patientId = uri.getQueryParameter("patientId");
            diagnosisId = uri.getQueryParameter("diagnosisId");
            scrollPending = true;
            fromIM = true;
        } else {
            // Regular launches pass patientId, topicId and the fromIM flag as extras.
            patientId = getIntent().getStringExtra("patientId");
            topicId = getIntent().getStringExtra("topicId");
            fromIM = getIntent().getBooleanExtra("fromIM", false);
            scrollPending = false;
        }
        // Screens opened from chat or a deep link hide the option bar.
        if (fromIM) {
            layoutOption.setVisibility(View.GONE);
        } else {
            layoutOption.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Heights are read here because views have real sizes once the window has focus; the offset
     * listener needs them for its halfway threshold.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            appBarHeight = applayout.getHeight();
            toolbarHeight = toolbar.getHeight();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The order matters: the intent is parsed, then the views are built, then requests are sent.
     * Listeners and presenters are set up last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        setupViews();
        EventBus.getDefault().register(this);
        // With no patientId, no request is made and the screen stays empty.
        if (!TextUtils.isEmpty(patientId)) {
            DoctorAPI.getPatientIfno(patientId, okHttpCallback);
            loadHistory(pageIndex);
            showProgressDialog();
        }
        // Handles app-wide messages: agreement accepted, info refresh, history refresh and patient
        // upload consent.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String key, Object... value) {
                switch (key) {
                    case "agree_agreement":
                        // Only agreements accepted from this screen (tag "patientInfo") continue
                        // into chat.
                        if (value.length >= 2 && ((String) value[1]).equals("patientInfo")) {
                            //同意进入
                            enterChat();
                        }
                        break;
                    case "UPDATE_TOP_INFO":
                        // An optional first value becomes pendingAction, which the next info reply
                        // applies.
                        if (value.length > 0) {
                            pendingAction = (String) value[0];
                        }
                        if (!TextUtils.isEmpty(patientId)) {
                            DoctorAPI.getPatientIfno(patientId, okHttpCallback);
                            showProgressDialog();
                        }
                        break;
                    case "UpdatePatientHistory":
                        // Also fired by this screen's own hide and delete replies, so the list
                        // reloads from page 1.
                        pageIndex = 1;
                        loadHistory(pageIndex);
                        showProgressDialog();
                        break;
                    case "PATIENT_AGREE_UPLOAD_PIC":
                        // Assumes a message string as the first value; an empty one shows no
                        // toast.
                        canUpload = true;
                        String msg = (String) value[0];
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showCenterLong(getApplicationContext(), msg);
                        }
                        break;
                }
            }
        };
        // REFUSE_AGREE is registered but has no case in onMsg, so it does nothing.
        MsgCenter.addListener(msgListener, "agree_agreement", "REFUSE_AGREE",
                "UpdatePatientHistory", "UPDATE_TOP_INFO", "PATIENT_AGREE_UPLOAD_PIC");
        // Photo and topic callbacks reach this activity through these objects.
        myHandler = new MyHandler(this, this);
        uploadPresenter = new UploadPhotoPresenter(this, this);
        alertPresenter = new AlertUploadPresenter(this, this);
        topicPresenter = new TopicPresenter(this, this);
    }

    /**
     * Releases what onCreate registered, so callbacks don't reach a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        // Removes the pending style runnable together with the offset listener.
        if (offsetListener != null) {
            applayout.removeCallbacks(scrollRunnable);
            applayout.removeOnOffsetChangedListener(offsetListener);
            offsetListener = null;
            scrollRunnable = null;
        }
        // Cancels in-flight requests with these four tags by name; other requests are not
        // cancelled here.
        OkHttpUtils.getInstance().cancelTag("v2/doctor/defriend");
        OkHttpUtils.getInstance().cancelTag("v2p7/doctor/getPatientInfo");
        OkHttpUtils.getInstance().cancelTag("v2p7/doctor/getHistoryMedical");
        OkHttpUtils.getInstance().cancelTag("v2/doctor/defriendCheck");
        // Drops queued photo messages that would otherwise touch the adapter after destroy.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Style for the expanded header; changeStatusBar is its collapsed counterpart.
     */
    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, orangeTwo);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void finish() {
        // Leaving while the patient is blocked fires CLOSE_IM so an open chat with them is also
        // closed.
        if (!isPatientVisible()) {
            MsgCenter.fireNull("CLOSE_IM");
        }
        super.finish();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_patient_info;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the remark on screen, in the loaded info and in every cached topic of this
        // patient for the current account.
        if (requestCode == 200 && resultCode == 201) {//修改备注返回
            if (data != null) {
                String remarkStr = data.getStringExtra("remark");
                tvRemark.setText(remarkStr);
                patientInfo.getUserInfo().setRemark(remarkStr);
                //刷新当前DBTopic中是remark
                List<DBTopic> topicList = DBManager.getInstance(PatientInfoActivity.this).getTopicDB().queryBuilder().where(DBTopicDao.Properties.Uid.eq(BaseConfig.EUID),
                        DBTopicDao.Properties.PatientId.eq(patientId)).list();
                // Each topic is written back through TopicManager with the new remark.
                if (topicList != null) {
                    for (DBTopic dbTopic : topicList) {
                        dbTopic.setPatientRemark(remarkStr);
                        TopicManager.getInstance(PatientInfoActivity.this).updateTopic(dbTopic, true);
                    }
                }
            }
        } else if (requestCode == 1013 && resultCode == Activity.RESULT_OK) {
            // Group results without data are ignored, so the shown tags stay as they were.
            if (data == null) {
                return;
            }
            // The extra holds the full new group list, and showGroups replaces the tags with it.
            List<GroupBean> groups = (List<GroupBean>) data.getSerializableExtra("patientGroup");
            //动态生成分组标签
            showGroups(groups);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // ZhongYiBangUtil.jumpToDiagnosis is called on each resume unless the screen was opened
        // from chat.
        if (!fromIM) {//不是会话页面进入
            ZhongYiBangUtil.jumpToDiagnosis(this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Branches are chosen by URL substring, so order matters: "v2/doctor/defriendCheck" is tested
     * before "v2/doctor/defriend", because the shorter path is a prefix of the longer one.
     */
    @Override
    public void onSuccess(JSONObject jsonObject, String url) {
        // 进入聊天界面后获得topic
        if (url.contains("v2/doctor/consultation/enterChatPage")) {
            // The reply lists the consultation topics this doctor has with the patient.
            JSONObject body_obj = jsonObject.optJSONObject("data");
            JSONArray topicsArray = body_obj.optJSONArray("topics");
            List<ImTopicBean> topics = gson.fromJson(topicsArray.toString(), new TypeToken<List<ImTopicBean>>() {
            }.getType());
            // An empty list does nothing; one topic opens directly; several open a picker.
            if (topics != null && topics.size() > 0) {
                if (topics.size() == 1) {
                    ImTopicBean topicBean = topics.get(0);
                    openTopic(topicBean);
                } else {// 多会话选择一个进入接诊界面
                    // Each entry is labelled with the other doctor's name, in the same order as
                    // topics, so selectTopic can index topics by position.
                    List<String> items = new ArrayList<String>();
                    for (ImTopicBean innerBean : topics) {
                        items.add("专家医生 " + innerBean.getAnotherDoctorInfo().getDoctorName());
                    }
                    // The title reads patientInfo directly, so this depends on the info having
                    // loaded.
                    dialog = new DialogDataUtil.Builder(this)
                            .setStrLeft(strCancel)
                            .setStrTitle("选择患者" + patientInfo.getUserInfo().getNickName() + "的会诊对话")
                            .setAdapter(new DialogStringAdapter(items, ""))
                            .setItemClickListener((DialogDataUtil.ItemClickInterface<String>) (item, position) -> selectTopic(topics, item, position))
                            .create().show();
                }
            }
        } else if (url.contains("v2p7/doctor/hiddenPicture")) {//隐藏某一张图片
            // Hiding a picture or deleting a record triggers a full history reload through this
            // screen's own listener.
            MsgCenter.fireNull("UpdatePatientHistory");
        } else if (url.contains("v2p7/doctor/deleteOwnMedicalRecord")) {
            MsgCenter.fireNull("UpdatePatientHistory");
        } else if (url.contains("v2p7/doctor/presc/delDoctorUploadEntityOrganPrescPicture")) {
            // Completes a server delete started in optionRemoveItem.
            recordPhotoAdapter.removeItem(removingPhoto);
        } else if (url.contains("v2p7/doctor/getPatientInfo")) {
            // Parses the whole patient record, then applies guide-topic restrictions before
            // binding.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            patientInfo = gson.fromJson(dataObject.toString(), PatientInfo.class);
            // Guide topics hide remark editing, the visibility toggle and group tags.
            if (!TextUtils.isEmpty(topicId) && topicId.contains(getString(R.string.guide))) {
                tvChangeRemark.setSelected(false);
                tvTitleRight.setVisibility(View.GONE);
                groupTagLayout.setVisibility(View.GONE);
            } else {
                tvChangeRemark.setSelected(true);
                tvTitleRight.setVisibility(View.VISIBLE);
                updateRightTextVisibility();
                groupTagLayout.setVisibility(View.VISIBLE);
            }
            bindPatientInfo();
            // Loads the cached topic so enterChat can open it without a server call.
            if (!TextUtils.isEmpty(topicId)) {
                topic = TopicManager.getInstance(this).getTopicByTopicId(topicId);
            }
            // Opens the picker when an UPDATE_TOP_INFO message asked for it, then clears the
            // request so it runs once.
            if (!TextUtils.isEmpty(pendingAction)) {
                if (pendingAction.equals("picker")) {
                    // 直接进入照片上传环节
                    showPhotoOptions();
                    pendingAction = "";
                }
            }
        } else if (url.contains("v2p7/doctor/getHistoryMedical")) {
            // Cleared before parsing so the next scroll can load again.
            loadingMore = false;
            // The whole reply is parsed into the model; a null model leaves the list unchanged.
            HistoryMedicalModel model = gson.fromJson(jsonObject.toString(), HistoryMedicalModel.class);
            if (model != null) {
                showHistory(model.getDatas());
            }
        } else if (url.contains("v2/doctor/defriendCheck")) {//取消黑名单提醒
            // The check reply decides how blocking goes on; a missing data object ends it
            // silently.
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject == null) {
                return;
            }
            String errType = dataObject.optString("errType");
            String errMsg = dataObject.optString("errMsg");
            DialogUtil dialogUtil;
            // ConfirmErrorType only informs the doctor, OptionErrorType asks before blocking with
            // flag 1, and any other type ends the flow without a dialog.
            switch (errType) {
                case "ConfirmErrorType":
                    dialogUtil = new DialogUtil(this, errMsg, getString(R.string.i_get_it), new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {

                        }
                    });
                    break;
                case "OptionErrorType":
                    dialogUtil = new DialogUtil(this, errMsg, "取消", "确定", new DialogUtil.SureInterface() {
                        @Override
                        public void sureTodo() {
                            DoctorAPI.defriend(patientId, 1, okHttpCallback);
                        }
                    }, new DialogUtil.NativeInterface() {
                        @Override
                        public void NativeTodo() {

                        }
                    });
                    break;
                default:
                    return;
            }
            dialogUtil.showCustomDialog();
        } else if (url.contains("v2/doctor/defriend")) {//不可见操作
            // The right text still shows the state before the change: if it read visible, the
            // patient is now blocked and the text switches to cancel_invisible.
            ToastUtil.showCenter(getApplicationContext(), "操作成功");
            if (isPatientVisible()) {
                setRightText(getString(R.string.cancel_invisible));
                // When linked patient ids exist, each one gets the new state in TopicManager
                // instead of the single patientId.
                if (patientInfo.getRelatePatientIds() != null && patientInfo.getRelatePatientIds().size() > 0) {
                    for (String id : patientInfo.getRelatePatientIds()) {
                        TopicManager.getInstance(this).deFriendOption(id, true);
                    }
                } else {
                    TopicManager.getInstance(this).deFriendOption(patientId, true);
                }

            } else {
                setRightText(getString(R.string.set_invisible));
                if (patientInfo.getRelatePatientIds() != null && patientInfo.getRelatePatientIds().size() > 0) {
                    for (String id : patientInfo.getRelatePatientIds()) {
                        TopicManager.getInstance(this).deFriendOption(id, false);
                    }
                } else {
                    TopicManager.getInstance(this).deFriendOption(patientId, false);
                }
            }
            // Tells other screens to refresh their contact lists.
            MsgCenter.fireNull("UPDATE_CONTACTS");
        }
    }

    @Override
    public void onFail(String url) {
        // Only history requests need their page number rolled back on failure.
        if (url.contains("v2p7/doctor/getHistoryMedical")) {
            onLoadFailed();
        }
    }

    /**
     * Server errors roll back the history page the same way as network failures.
     */
    @Override
    public void onError(JSONObject jsonObject, String url) {
        super.onError(jsonObject, url);
        if (url.contains("v2p7/doctor/getHistoryMedical")) {
            onLoadFailed();
        }
    }

}
