/*
 * Runs the quick-reply picker: it fetches reply categories into a left-hand tab list and shows the
 * chosen category's replies on the right. Tapping a text reply returns its content to the caller
 * as the activity result. Audio replies are sent out through sendHandler and a MsgCenter event. A
 * bottom dialog records a new voice reply by press-and-hold and lets the user preview it, with the
 * string recordState driving every touch and click there. Saving uploads the file through
 * FilePresenter, then stores the reply; a successful store fires "UpdateReply", which makes the
 * registered listener fetch the list again.
 */
package com.zenmerix.mp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zenmerix.im.model.Message;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.adapter.EditReplyAdapter;
import com.zenmerix.mp.adapter.ReplyMenuAdapter;
import com.zenmerix.mp.models.FastReplyModel;
import com.zenmerix.mp.utils.AudioUtil;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.utils.SharedPreferencesUtil;
import com.zenmerix.mp.views.SeismicWaveView;
import com.zenmerix.mp.widgets.CircleNumberProgressBar;
import com.zenmerix.mvp.function.im.FilePresenter;
import com.zenmerix.mvp.function.im.imSendMsg.IImFileView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.ToastUtil;

/**
 * Acts as the permission callback for recording, as the item-click listener for both lists, and as
 * the upload view that FilePresenter reports back to.
 */
public class FastReplyActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, AdapterView.OnItemClickListener, IImFileView {

    @BindView(R.id.lv_menu)
    public ListView lvMenu;
    @BindView(R.id.lv_reply_fast)
    public ListView lvReplyFast;
    @BindView(R.id.tv_add_reply)
    public TextView tvAddReply;

    /**
     * Holds one entry per category tab and is rebuilt on every list fetch; contentData is the list
     * shown by replayAdapter, always refilled from the selected category's getReplyList().
     */
    public List<FastReplyModel> menuData = new ArrayList<>();
    public List<FastReplyModel.ReplyListBean> contentData = new ArrayList<>();

    public EditReplyAdapter replayAdapter;
    public ReplyMenuAdapter menuAdapter;

    /**
     * Converts each object in the response's "data" array into a FastReplyModel.
     */
    public Gson gson = new Gson();


    public DialogUtil bottomDialog;
    public SeismicWaveView seismicWaveView;
    public ImageView imgCenter;
    public ImageView imgClose;
    public TextView tvTitle;
    public Chronometer tvTimeRecord;
    public TextView tvTimeMax;
    public TextView tvCancelRecord;
    public TextView tvSaveRecord;
    public LinearLayout cvPlay;
    public CircleNumberProgressBar progressbar;
    /**
     * Loops on a background thread, asking uiHandler for a progress update every 30 ms while
     * isRecording stays true.
     */
    public Runnable progressTask;

    /**
     * 录音相关
     */
    public String recordState = "state_before_record";
    /**
     * Set true by uiHandler message 0, which showPlayView sends when a preview starts playing, and
     * false by message 2; it only controls how long progressTask keeps looping.
     */
    public boolean isRecording = false;
    /**
     * audioRecorder both captures audio and plays the take back through its player; audioPlayer is
     * re-read from cvPlay's tag on every progress tick.
     */
    public AudioUtil audioRecorder, audioPlayer;
    // 回复类型：followUpText 文字回复，followUpAudio 语音回复
    private static final String REPLY_TEXT = "followUpText";
    private static final String REPLY_AUDIO = "followUpAudio";
    public FilePresenter filePresenter;
    public File recordFile;
    /**
     * Chronometer milliseconds elapsed at the moment of pausing, used to resume the clock without
     * counting the paused time.
     */
    public long pausedElapsed;
    /**
     * Set from the name handed to onFinish, sent as the text of the saved audio reply, then
     * cleared.
     */
    public String recognizedText = "";

    /**
     * Caller's class name from the intent; fromDoctorAdvice compares it to select the behaviour
     * used when opened from the doctor-advice screen.
     */
    public String lastPage;

    private static final int RC_RECORD_PERM = 2002;

    public boolean isManage = false;// 是否管理模式
    /**
     * Kept across refetches, so the same tab is selected again after "UpdateReply", unless
     * fromDoctorAdvice moves it to the "dailyRecommend" category.
     */
    public int currentIndex = 0;//选中的页签index---初始为0
    /**
     * Both are captured when the delete icon is tapped and read later when the delete request
     * succeeds, so they must stay unchanged until then.
     */
    public int deletePosition = -1;//删除的ITEM序号
    private List<FastReplyModel.ReplyListBean> deleteList;

    /**
     * 用于播放回复中的语音
     */
    public MediaPlayer mediaPlayer;
    /**
     * Id of the reply last loaded into mediaPlayer; tapping that same reply again while it plays
     * stops it instead of restarting it.
     */
    public String playaudioId = "";

    /**
     * Registered under "UpdateReply" in onCreate and removed in onDestroy; each event triggers a
     * fresh list fetch.
     */
    public MsgListener msgListener;


    @SuppressLint("HandlerLeak")
    public Handler sendHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 发送选中的语音回复
                case 0:
                    FastReplyModel.ReplyListBean bean = (FastReplyModel.ReplyListBean) msg.obj;
                    MsgCenter.fireNull("send_quick_audio", "", bean.getUrl(), bean.getDuration());
                    finish();
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    public int getLayout() {
        return R.layout.activity_fast_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


        SpeechUtility.createUtility(this, "appid=" + getString(R.string.app_id));
        lastPage = getIntent().getStringExtra("lastPage");
        // Captured by the listener, so every refetch uses the same source value as the first
        // fetch.
        String from = getIntent().getStringExtra("from");

        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object sender, String msg, Object... args) {
                DoctorAPI.getQuickReplyList(from, okHttpCallback);
            }
        };
        MsgCenter.addListener(msgListener, "UpdateReply");
        filePresenter = new FilePresenter(this, this);

        initPageViews();

        setUp();

        DoctorAPI.getQuickReplyList(from, okHttpCallback);

    }

    private void setUp() {
        setTitle("快捷回复");
        setRightText("编辑");

    }


    /**
     * Sets up the reply player, the two lists and their listeners, the "new" badges read from
     * preferences, and the record dialog.
     */
    private void initPageViews() {
        // 用于播放回复中的语音
        mediaPlayer = new MediaPlayer();
        // The reply is fetched from its address off the main thread and starts once prepared.
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {


            @Override
            public void onCompletion(MediaPlayer mp) {
                // Resetting on completion returns the player to the idle state, so the next tap
                // can call setDataSource again.
                mp.reset();
            }
        });

        setViewClick(R.id.layout_reply_fast);
        setViewClick(R.id.tv_right);
        setViewClick(R.id.img_back);
        replayAdapter = new EditReplyAdapter(this, contentData, this, sendHandler);
        lvReplyFast.setAdapter(replayAdapter);
        lvReplyFast.setOnItemClickListener(this);
        // TextNew、AudioNew 的状态使用 SharedPreferences 存储
        boolean textNew = SharedPreferencesUtil.getOneBooleanSharedElement(this, "isTextNew", true);
        boolean audioNew = SharedPreferencesUtil.getOneBooleanSharedElement(this, "isAudioNew", true);
        menuAdapter = new ReplyMenuAdapter(this, menuData, textNew, audioNew, fromDoctorAdvice());
        lvMenu.setAdapter(menuAdapter);
        lvMenu.setOnItemClickListener(this);
        ((TextView) findViewById(R.id.tv_right)).setTextColor(Color.parseColor("#EE4035"));
        setupRecordDialog();
    }

    /**
     * True only when lastPage exactly equals DoctorAdviceActivity's fully qualified class name; a
     * null or empty extra gives false.
     */
    public final boolean fromDoctorAdvice() {
        return !TextUtils.isEmpty(lastPage) && lastPage.equals(DoctorAdviceActivity.class.getName());
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({"InlinedApi", "HandlerLeak"})
    public final void setupRecordDialog() {
        // Builds the record dialog's views and listeners once; later taps only reset and show this
        // dialog.
        bottomDialog = new DialogUtil(this, R.layout.dialog_record);

        View v = bottomDialog.getLayout();
        progressbar = (CircleNumberProgressBar) v.findViewById(R.id.cnpb_progress);

        progressTask = new Runnable() {

            @Override
            public void run() {
                // The do-while posts at least one tick even when isRecording is already false; the
                // loop ends after uiHandler message 2 clears the flag.
                do {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    uiHandler.sendEmptyMessage(1);
                } while (isRecording);
            }
        };

        seismicWaveView = (SeismicWaveView) v.findViewById(R.id.wave_view);
        imgClose = (ImageView) v.findViewById(R.id.img_close);
        tvTitle = (TextView) v.findViewById(R.id.tv_title_record);
        tvTimeRecord = (Chronometer) v.findViewById(R.id.tv_time_record);
        tvTimeMax = (TextView) v.findViewById(R.id.tv_time_max);
        tvCancelRecord = (TextView) v.findViewById(R.id.tv_cancel_record);
        tvSaveRecord = (TextView) v.findViewById(R.id.tv_save_record);
        cvPlay = (LinearLayout) v.findViewById(R.id.cv_play);
        tvCancelRecord.setOnClickListener(this);
        tvSaveRecord.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        imgCenter = (ImageView) v.findViewById(R.id.img_center);
        //检测是否到达录音时长上限
        tvTimeRecord.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                String s = chronometer.getText().toString();

                String[] spl = s.split(":");
                String seconds = spl[1];
                if (seconds.equals("59")) {
                    finishRecordingIfActive();
                }
            }
        });

        audioRecorder = new AudioUtil(this);
        // Capture finished: a duration of 3 or less is rejected and the dialog resets; otherwise
        // the file and name are kept and the save button, disabled by finishRecordingIfActive, is
        // enabled again.
        audioRecorder.setOnFinishListener(new AudioUtil.OnFinishListener() {
            @Override
            public void onFinish(String fileName, File resultPath) {
                tvTimeRecord.stop();
                audioRecorder.stopListen();
                if (audioRecorder.getDuration() <= 3) {
                    ToastUtil.showCenter(getApplicationContext(), "录音时间太短，请重新录入");
                    resetRecordView();
                } else {
                    showFinishRecordView();
                    recognizedText = fileName;
                    recordFile = resultPath;

                    tvTitle.setText("识别完成");
                    tvSaveRecord.setEnabled(true);
                }

            }


        });

        // At the end of a preview, the dialog goes to "state_stop" and the player is reset so
        // startPlay can load the file again.
        audioRecorder.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showStoppedState();
                mp.reset();
            }
        });

        // The tag lets the click handler and uiHandler's progress tick fetch the same AudioUtil
        // back from the view.
        cvPlay.setTag(audioRecorder);
        cvPlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AudioUtil audioutil = (AudioUtil) view.getTag();
                // After recording or after a stop, a tap plays the take from the start; during
                // play or replay it pauses; while paused it resumes. Taps in "state_before_record"
                // and "state_recording" do nothing here.
                switch (recordState) {
                    //停止播放
                    case "state_stop":
                    //录音结束
                    case "state_finish_record":
                        showPlayView();
                        audioutil.startPlay(recordFile.getAbsolutePath());
                        break;
                    //暂停播放数据
                    case "state_play":
                    case "state_replay":
                        showPauseView();
                        audioutil.getPlayer().pause();
                        break;
                    //继续播放数据
                    case "state_pause":
                        showReplayView();
                        audioutil.getPlayer().start();
                        break;
                }
            }

        });


        //按住录音
        cvPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        switch (recordState) {
                            case "state_before_record":
                                showRecordingView();
                                audioRecorder.startListen();
                                tvTimeRecord.setBase(SystemClock.elapsedRealtime());
                                tvTimeRecord.start();
                                return true;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (getRecordState().equals("state_recording")) {
                            finishRecordingIfActive();
                            return true;
                        } else {
                            System.out.println();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        tvTimeRecord.stop();
                        audioRecorder.stopListen();
                        resetRecordView();
                    }
                } catch (Exception e) {
                    // An IllegalStateException from starting or stopping capture is reported to
                    // the user as a missing record permission.
                    if (e instanceof IllegalStateException) {
                        ToastUtil.showCenterLong(getApplicationContext(), "请打开录音权限");
                    }
                    e.printStackTrace();
                }
                return false;
            }
        });
    }


    @SuppressLint("HandlerLeak")
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isRecording = true;
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.VISIBLE);
                    Thread thread = new Thread(progressTask);
                    thread.start();
                    break;
                case 1:
                    // 按播放位置更新进度（0-100）
                    audioPlayer = (AudioUtil) cvPlay.getTag();

                    // The zero-duration guard keeps the division below from dividing by zero
                    // before the player knows the length.
                    if (progressbar == null || audioPlayer.getPlayer().getDuration() == 0) {
                        break;
                    }
                    // Integer percentage, truncated: position 15000 ms of 60000 ms gives
                    // 15000*100/60000 = 25.
                    int progress = audioPlayer.getPlayer().getCurrentPosition() * 100 / audioPlayer.getPlayer().getDuration();
                    progressbar.setProgress(progress);
                    break;
                case 2:
                    isRecording = false;
                    progressbar.setProgress(0);
                    progressbar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        ;
    };


    @Override
    public void onFail(String url) {

    }

    @Override
    public void onSuccess(JSONObject json, String url) {
        if (url.contains("doctor/showQuickReplyListWithType")) {
            menuData.clear();
            JSONArray array = json.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);
                    FastReplyModel item = gson.fromJson(jsonObject.toString(), FastReplyModel.class);
                    if (item != null) {
                        menuData.add(item);
                    }
                }
                menuAdapter.notifyDataSetChanged();


                // When several categories are "dailyRecommend", the last one wins.
                if (fromDoctorAdvice()) {
                    for (int i = 0; i < menuData.size(); i++) {
                        if (menuData.get(i).getCategory().equals("dailyRecommend")) {
                            currentIndex = i;
                        }
                    }
                }
                // If the refetched list is shorter than the saved index, no tab is selected.
                if (currentIndex >= menuData.size()) {
                    return;
                }
                // 默认选中当前页签
                final View defaultView = lvMenu.getAdapter().getView(currentIndex, null, lvMenu);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        lvMenu.performItemClick(defaultView, currentIndex, lvMenu.getItemIdAtPosition(currentIndex));
                    }
                });
            }
        } else if (url.contains("doctor/delQuickReply")) {

            // Removes the row at the position saved on tap, then rebuilds contentData from the
            // current category's reply list.
            deleteList.remove(deletePosition);
            contentData.clear();
            contentData.addAll(menuData.get(currentIndex).getReplyList());
            replayAdapter.notifyDataSetChanged();
        } else if (url.contains("doctor/saveQuickReply")) {
            // Reaches msgListener, which fetches the list again so the new reply appears.
            MsgCenter.fireNull("UpdateReply");
        }
    }


    @Override
    public void successFileUpload(Message message, String serverUrl) {

        bottomDialog.dismiss();

        DoctorAPI.saveQuickReplyAudio(REPLY_AUDIO, serverUrl, String.valueOf(audioRecorder.getDuration()), recognizedText, okHttpCallback);
        recognizedText = "";

    }

    @Override
    public void errorFileUpload(Message message) {

        // The dialog stays open with the take kept, so saving can be tried again.
        hideProgressDialog();
        ToastUtil.showCenter(getApplicationContext(), "上传语音失败");

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_menu:
                //根据开关  灰色状态下不允许跳转
                if (fromDoctorAdvice() && !menuData.get(position).isPrescable()) {
                    return;
                }
                currentIndex = position;
                menuAdapter.setSelectedIndex(position);
                menuAdapter.notifyDataSetChanged();
                contentData.clear();
                contentData.addAll(menuData.get(currentIndex).getReplyList());
                replayAdapter.notifyDataSetChanged();
                //点击每一个子项，显示列表滚到顶部  
                lvReplyFast.setSelection(0);
                tvAddReply.setText(menuData.get(currentIndex).getButtonText());


                break;
            case R.id.lv_reply_fast:
                // Rows in the audio category are not handled by row clicks.
                if (menuData.get(currentIndex).getCategory().equals(REPLY_AUDIO)) {
                    return;
                }
                // In edit mode a tap opens the reply for editing; otherwise the reply text is
                // returned to the caller.
                if (isManage) {// 管理模式
                    Intent intent = new Intent(this, AddReplyActivity.class);
                    intent.putExtra("type", "编辑固定回复");
                    intent.putExtra("id", menuData.get(currentIndex).getReplyList().get(position).getId());
                    intent.putExtra("category", menuData.get(currentIndex).getCategory());
                    intent.putExtra("content", menuData.get(currentIndex).getReplyList().get(position).getReply_content());
                    startActivity(intent);
                } else {//正常模式才可选
                    String replyContent = menuData.get(currentIndex).getReplyList().get(position).getReply_content();
                    Intent intent = new Intent();
                    intent.putExtra("content", replyContent);
                    // The caller tells the two entry paths apart by the result code: RESULT_OK
                    // from doctor advice, 201 otherwise.
                    setResult(fromDoctorAdvice() ? Activity.RESULT_OK : 201, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // The title, right button and adapter state are switched first, and then isManage
                // is flipped; adapter state 1 is edit mode and 0 is normal.
                if (isManage) {
                    setTitle("快捷回复");
                    setRightText("编辑");
                    replayAdapter.setState(0);
                } else {
                    setTitle("编辑快捷回复-诊中问题");
                    setRightText("完成");
                    replayAdapter.setState(1);
                }
                // 列表是否可编辑状态
                isManage = !isManage;
                break;
            case R.id.img_delete_reply:
                // The tag holds the row's position within the current category's reply list.
                deletePosition = (int) v.getTag();
                deleteList = menuData.get(currentIndex).getReplyList();
                DoctorAPI.deleteFastReply(menuData.get(currentIndex).getReplyList().get(deletePosition).getId(), okHttpCallback);
                break;
            case R.id.view_audio:

                // 播放语音
                FastReplyModel.ReplyListBean data = (FastReplyModel.ReplyListBean) v.getTag();


                // Playing reply A and tapping A stops it and leaves it stopped; tapping B instead
                // stops A and starts loading B.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    if (data.getId().equals(playaudioId))
                        break;
                    Uri uri = Uri.parse(data.getUrl());
                    try {
                        mediaPlayer.setDataSource(FastReplyActivity.this, uri);

                        mediaPlayer.prepareAsync();
                        playaudioId = data.getId();
                    } catch (IOException e) {
                        mediaPlayer.reset();
                        e.printStackTrace();
                    }
                } else {
                    Uri uri = Uri.parse(data.getUrl());
                    try {
                        // A tap while an earlier reply is still preparing starts this one instead.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(FastReplyActivity.this, uri);
                        mediaPlayer.prepareAsync();
                        playaudioId = data.getId();
                    } catch (IOException e) {
                        mediaPlayer.reset();
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.layout_reply_fast:
                // Ignores the tap before any category is loaded, or when the saved index is out of
                // range.
                if (currentIndex >= menuData.size()) {
                    return;
                }
                String type = menuData.get(currentIndex).getCategory();

                // Audio opens the record dialog in its initial state and asks for the microphone;
                // text opens AddReplyActivity for a new reply in this category.
                if (type.equals(REPLY_AUDIO)) {
                    bottomDialog.showBottomDialog();
                    //点击时 重置界面
                    resetRecordView();
                    //请求权限
                    requestRecordPermission();
                } else {
                    Intent intent = new Intent(this, AddReplyActivity.class);
                    intent.putExtra("type", "添加回复");
                    intent.putExtra("category", type);

                    startActivity(intent);
                }
                //点击“添加”按钮后清除新标记----仅针对语音或文字
                if (REPLY_TEXT.equals(type)) {
                    menuAdapter.setTextNew(false);
                    SharedPreferencesUtil.editBooleanSharedPreference(this, "isTextNew", false);

                }
                if (REPLY_AUDIO.equals(type)) {
                    menuAdapter.setAudioNew(false);
                    SharedPreferencesUtil.editBooleanSharedPreference(this, "isAudioNew", false);
                }

                break;
            case R.id.img_close:
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
                break;
            case R.id.tv_cancel_record:
                resetRecordView();
                break;
            case R.id.tv_save_record:
                // The upload's outcome arrives in successFileUpload or errorFileUpload.
                filePresenter.yunFileUpload("MsgSound", recordFile.getAbsolutePath(), null);
                showProgressDialog();
                break;

        }
    }

    /**
     * 申请录音权限
     */
    @AfterPermissionGranted(RC_RECORD_PERM)
    public final void requestRecordPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(this, perms)) {//没授权
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_record), RC_RECORD_PERM, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {


    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showCenter(getApplicationContext(), "未授权录音权限，将无法使用语音功能");
        bottomDialog.dismiss();

    }

    /**************************************
     * 录音及试听的界面处理
     **************************************/

    /**
     * 重置录音界面 准备开始录音
     */
    public final void resetRecordView() {
        setRecordState("state_before_record");
        tvTitle.setText("按住麦克风开始录音");

        tvTimeRecord.setVisibility(View.GONE);

        tvTimeMax.setVisibility(View.VISIBLE);

        tvCancelRecord.setVisibility(View.GONE);

        tvSaveRecord.setVisibility(View.GONE);
        uiHandler.sendEmptyMessage(2);
        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.before_icon));
        cvPlay.setBackgroundResource(R.drawable.oval_shadow_white);
        seismicWaveView.stop();

    }

    //显示录音的UI处理
    public final void showRecordingView() {
        setRecordState("state_recording");

        tvTitle.setText("松开手指结束录音");

        tvTimeMax.setVisibility(View.GONE);

        tvTimeRecord.setVisibility(View.VISIBLE);

        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.recording));

        cvPlay.setBackgroundResource(R.drawable.oval_shadow_red);

        seismicWaveView.start();
    }

    /**
     * 界面变成结束状态
     * 显示收听
     */
    public final void showFinishRecordView() {
        setRecordState("state_finish_record");
        updateStoppedUi();

    }


    /***
     * 用户主动暂停
     * 从播放->暂停动作
     */
    public final void showPauseView() {
        setRecordState("state_pause");
        tvTimeRecord.stop();

        pausedElapsed = SystemClock.elapsedRealtime() - tvTimeRecord.getBase();

        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.record_play));
    }

    /**
     * 开始播放  从暂停--播放状态
     */
    public final void showReplayView() {
        setRecordState("state_replay");
        //恢复Chronometer计时
        tvTimeRecord.setBase(SystemClock.elapsedRealtime() - pausedElapsed);
        tvTimeRecord.start();
        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.pause));
    }

    /**
     * 播放语音状态显示
     * 切换到播放  并显示计时器
     */
    public final void showPlayView() {
        setRecordState("state_play");
        tvCancelRecord.setVisibility(View.VISIBLE);
        tvSaveRecord.setVisibility(View.VISIBLE);
        //设置chronometer从播放开始启动
        tvTimeRecord.setBase(SystemClock.elapsedRealtime());
        tvTimeRecord.start();
        //使定时器任务运行
        uiHandler.sendEmptyMessage(0);
        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.pause));
        cvPlay.setBackgroundResource(R.drawable.oval_shadow_white);
    }

    /**
     * 停止播放
     */
    public final void showStoppedState() {
        setRecordState("state_stop");
        updateStoppedUi();

    }

    /**
     * 主动停止录音
     * 调用此方法的地方（界面逻辑需要）：
     * 1：手指松开的时候
     * 2：录音已满  1分钟
     */
    public final void finishRecordingIfActive() {
        if (getRecordState().equals("state_recording")) {
            tvTimeRecord.stop();
            audioRecorder.stopListen();
            if (audioRecorder.getDuration() <= 3) {
                ToastUtil.showCenter(getApplicationContext(), "录音时间太短，请重新录入");
                resetRecordView();
            } else {
                showFinishRecordView();
                tvTitle.setText("正在识别语音...");
                tvSaveRecord.setEnabled(false);
            }
        }
    }

    /**
     * 界面通用变化
     *
     * 将界面设置为停止状态
     */
    public final void updateStoppedUi() {
        //停止波纹动画
        seismicWaveView.stop();
        tvCancelRecord.setVisibility(View.VISIBLE);
        tvSaveRecord.setVisibility(View.VISIBLE);
        //停止记时
        tvTimeRecord.stop();
        tvTitle.setText("");
        imgCenter.setImageDrawable(getResources().getDrawable(R.drawable.record_play));
        cvPlay.setBackgroundResource(R.drawable.oval_shadow_white);
        uiHandler.sendEmptyMessage(2);
    }

    public String getRecordState() {
        return recordState;
    }

    public void setRecordState(String recordState) {
        this.recordState = recordState;
    }

    @Override
    public void onDestroy() {

        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
            if (audioRecorder != null) {
                audioRecorder.getPlayer().stop();
                audioRecorder.reset();

            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }


        super.onDestroy();
    }
}
