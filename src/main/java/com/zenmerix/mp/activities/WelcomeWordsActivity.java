/*
 * Lets a doctor view and edit consultation welcome messages: it loads settings from the server,
 * shows the on/off switch, the text welcome and an optional recorded audio welcome, and sends
 * toggles, deletions and new recordings back. Server calls go out with okHttpCallback and return
 * through onSuccess, which binds the parsed WelWords or reloads. A bottom dialog records a clip by
 * press-and-hold, replays or pauses it, and on save uploads the file before posting its path and
 * recognized text. The dialog's steps follow the recordState string, and a Handler with a polling
 * thread draws playback progress.
 */
package com.zenmerix.mp.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.zenmerix.im.util.DensityUtil;
import com.zenmerix.mp.DoctorAPI;
import com.zenmerix.mp.Observer.MsgCenter;
import com.zenmerix.mp.Observer.MsgListener;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.WelWords;
import com.zenmerix.mp.utils.AudioUtil;
import com.zenmerix.mp.utils.DialogUtil;
import com.zenmerix.mp.views.SeismicWaveView;
import com.zenmerix.mp.widgets.CircleNumberProgressBar;
import com.zenmerix.mvp.function.im.FilePresenter;
import com.zenmerix.mvp.function.im.imSendMsg.IImFileView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import utils.ToastUtil;

/**
 * 欢迎语设置
 */
public class WelcomeWordsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, IImFileView {


    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_consult_str)
    TextView tvConsultStr;
    @BindView(R.id.tv_content_word)
    TextView tvContentWord;
    @BindView(R.id.tv_content_audio)
    TextView tvContentAudio;
    @BindView(R.id.layout_audio)
    RelativeLayout layoutAudio;
    @BindView(R.id.img_audio_view)
    ImageView imgAudioView;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_modify_audio)
    TextView tvModifyAudio;
    @BindView(R.id.tv_translate_tip)
    TextView tvTranslateTip;
    @BindView(R.id.view_audio)
    RelativeLayout viewAudio;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Views inside the record dialog; they stay null until initRecordDialog runs on the first
     * record or modify tap.
     */
    private TextView maxTimeText, titleText, cancelText, saveText;
    private Chronometer timeChronometer;
    private ImageView closeImage, centerImage;
    private LinearLayout playLayout;
    private SeismicWaveView waveView;
    private DialogUtil recordDialog;
    private CircleNumberProgressBar progressBar;
    /**
     * Records the clip and also owns the MediaPlayer used to replay it inside the dialog, separate
     * from mediaPlayer below.
     */
    private AudioUtil recorder;
    /**
     * Plays the saved audio welcome from its server URL when the audio bubble is tapped.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The recorded file handed over by the recorder's finish listener; saving uploads it and does
     * nothing while it is null.
     */
    private File recordFile;
    private FilePresenter filePresenter;
    private AnimationDrawable audioAnimation;
    private MsgListener msgListener;

    private WelWords welWords;
    /**
     * Set by handler message 1 from playLayout's tag, so it holds the same object as recorder.
     */
    private AudioUtil player;
    /**
     * Written on the main thread and read by the polling thread, hence volatile; while true,
     * message 1 updates the progress bar and the polling loop keeps running.
     */
    private volatile boolean recording = false;
    private Runnable pollRunnable;
    /**
     * Info id of the clip last started, so a second tap on the clip that is playing only stops it.
     */
    private String playingInfoId = "";
    // 当前的录音翻译文本
    private String recognizedText = "";
    /**
     * Milliseconds the chronometer had shown when playback was paused, used to resume the count
     * from the same value.
     */
    private long pausedElapsed;
    /**
     * Drives both the touch and click handlers of the record button; it starts in the
     * before-record state and resetRecordUi returns it there.
     */
    private String recordState = RecordState.STATE_BEFOR_RECORD;

    @Override
    public int getLayout() {
        return R.layout.activity_welcome_words;
    }

    /**
     * Opens this screen with a slide-in-from-right transition.
     */
    public static void jumpIntent(Activity activity) {
        Intent intent = new Intent(activity, WelcomeWordsActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Another screen that edits the welcome text fires this message, and reloading keeps this
        // screen in step with the server.
        msgListener = new MsgListener() {
            @Override
            public void onMsg(Object who, String what, Object... arg) {
                if (what.equals("UPDATE_WELCOME_WORDS")) {
                    loadWelcomeSettings();
                }
            }
        };
        MsgCenter.addListener(msgListener, "UPDATE_WELCOME_WORDS");
        // Sets up the iFlytek speech engine with the app id before any recording can be
        // recognized.
        SpeechUtility.createUtility(WelcomeWordsActivity.this, "appid=" + getString(R.string.app_id));
        filePresenter = new FilePresenter(this, this);
        // Must come after ButterKnife.bind, because it reads the animation drawable from the bound
        // imgAudioView.
        initMediaPlayer();
        loadWelcomeSettings();
    }

    private void loadWelcomeSettings() {
        // The request is asynchronous; its reply reaches onSuccess with a flag containing
        // welcomeSettingShow, and the progress dialog shown here is left to the base class to
        // close.
        DoctorAPI.getWelcomeSetting(okHttpCallback);
        showProgressDialog();
    }

    private void bindWelWords(WelWords welWords) {
        // Requires getTextWelcome to hold at least one entry, since only its first item is shown
        // and edited.
        tvConsultStr.setText(welWords.getConsultStr());
        // A selected switch means the welcome is on; the switch click reads this selected state to
        // decide which value to send.
        if (welWords.isConsultOn()) {
            tvSwitch.setSelected(true);
            tvSwitch.setText("已开启");
        } else {
            tvSwitch.setSelected(false);
            tvSwitch.setText("未开启");
        }
        tvContentWord.setText(welWords.getTextWelcome().get(0).getContent());

        // Only the first audio entry is used; with none, the record button and a default tip take
        // the place of the player.
        if (welWords.getAudioWelcome() != null && welWords.getAudioWelcome().size() > 0) {
            tvRecord.setVisibility(View.GONE);
            tvModifyAudio.setVisibility(View.VISIBLE);
            tvTips.setText("翻译: ");
            tvTranslateTip.setVisibility(View.VISIBLE);
            tvContentAudio.setVisibility(View.VISIBLE);
            tvContentAudio.setText(welWords.getAudioWelcome().get(0).getContent());
            layoutAudio.setVisibility(View.VISIBLE);
            WelWords.AudioWelcomeBean audioWelcomeBean = welWords.getAudioWelcome().get(0);
            tvDuration.setText(audioWelcomeBean.getDuration() + " ”");
            // A duration that is not a whole number leaves timeLen at 0, giving the minimum width.
            int timeLen = 0;
            try {
                timeLen = Integer.parseInt(audioWelcomeBean.getDuration());
            } catch (Exception e) {
            }
            // Bubble width grows with length at 5 dp per unit of duration: 30 gives 150 dp, 60
            // gives 300 dp, and anything under 20 is raised to 100 dp.
            int widthDp = timeLen * 300 / 60;
            if (widthDp < 100) {
                widthDp = 100;
            }
            int height = (int) getResources().getDimension(R.dimen.x30);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, widthDp), height);
            viewAudio.setLayoutParams(layoutParams);
            // The bean stored as tag is what the view_audio click reads to find the URL and info
            // id.
            viewAudio.setTag(audioWelcomeBean);
        } else {
            tvRecord.setVisibility(View.VISIBLE);
            tvModifyAudio.setVisibility(View.GONE);
            tvTips.setText(getResources().getString(R.string.welcome_audio_default_tip));
            tvTranslateTip.setVisibility(View.GONE);
            tvContentAudio.setVisibility(View.GONE);
            layoutAudio.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化音乐播放器
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        // The clip is fetched from its address off the main thread and starts once prepared.
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        // On natural end the player is reset so the next tap can set a fresh data source, and the
        // speaker animation goes back to its first frame.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                audioAnimation.stop();
                audioAnimation.selectDrawable(0);
            }
        });
        audioAnimation = (AnimationDrawable) imgAudioView.getDrawable();
        audioAnimation.stop();
        audioAnimation.selectDrawable(0);
    }

    @OnClick({R.id.tv_modify_word, R.id.img_del_audio, R.id.tv_modify_audio, R.id.tv_record, R.id.tv_switch, R.id.layout_back, R.id.view_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_switch:
                // Sends the opposite of the shown state: 0 turns a selected (on) switch off, 1
                // turns it on.
                int switchFlag = tvSwitch.isSelected() ? 0 : 1;
                DoctorAPI.consultOnWelcome(switchFlag, okHttpCallback);
                showProgressDialog();
                break;
            case R.id.tv_modify_word:
                // Passes the first text welcome's id, content and date for editing; welWords must
                // already be loaded, and the editor's change comes back through the
                // UPDATE_WELCOME_WORDS message.
                Intent editIntent = new Intent(WelcomeWordsActivity.this, AddReplyActivity.class);
                editIntent.putExtra("type", "欢迎语");
                editIntent.putExtra("infoId", welWords.getTextWelcome().get(0).getInfoId());
                editIntent.putExtra("content", welWords.getTextWelcome().get(0).getContent());
                editIntent.putExtra("date", welWords.getTextWelcome().get(0).getDate());
                startActivity(editIntent);
                break;
            case R.id.tv_record:
            case R.id.tv_modify_audio:
                // The dialog and its views are built once and reused for every later recording.
                if (recordDialog == null) {
                    initRecordDialog();
                }
                recordDialog.showBottomDialog();
                // Each opening starts from the before-record state, dropping any earlier unsaved
                // clip from the UI.
                resetRecordUi();
                // Asked after the dialog is shown, so a denial can dismiss it in
                // onPermissionsDenied.
                requestRecordPermission();
                break;
            case R.id.img_del_audio:
                DialogUtil delDialog = new DialogUtil(this, "是否删除语音欢迎语？", "取消", "确定", new DialogUtil.SureInterface() {
                    @Override
                    public void sureTodo() {
                        // Deletes the first audio entry; the reply carries a modifyData flag,
                        // which makes onSuccess reload and rebind the screen.
                        DoctorAPI.modifyWelcomeDel(welWords.getAudioWelcome().get(0).getInfoId(), "audio", 1, okHttpCallback);
                        showProgressDialog();
                    }
                }, new DialogUtil.NativeInterface() {
                    @Override
                    public void NativeTodo() {

                    }
                });
                TextView tvContent = (TextView) delDialog.getLayout().findViewById(R.id.tv_content);
                tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
                delDialog.showCustomDialog();
                break;
            case R.id.view_audio:
                WelWords.AudioWelcomeBean playInfo = (WelWords.AudioWelcomeBean) view.getTag();
                if (playInfo == null) {
                    return;
                }
                // While playing, a tap always stops the current clip first; it then starts the
                // tapped clip only when its id differs from playingInfoId.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    if (audioAnimation != null && audioAnimation.isRunning()) {
                        audioAnimation.stop();
                        audioAnimation.selectDrawable(0);
                    }
                    if (playInfo.getInfoId().equals(playingInfoId)) {
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(playInfo.getUrl());
                        mediaPlayer.setDataSource(WelcomeWordsActivity.this, uri);
                        mediaPlayer.prepareAsync();
                        // Recorded before preparation finishes, so a second tap during playback
                        // can tell it is the same clip.
                        playingInfoId = playInfo.getInfoId();
                        if (audioAnimation != null && !audioAnimation.isRunning()) {
                            audioAnimation.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaPlayer.reset();
                    }
                } else {
                    try {
                        // A tap while an earlier clip is still preparing starts this one instead.
                        mediaPlayer.reset();
                        Uri uri = Uri.parse(playInfo.getUrl());
                        mediaPlayer.setDataSource(WelcomeWordsActivity.this, uri);
                        mediaPlayer.prepareAsync();
                        playingInfoId = playInfo.getInfoId();
                        if (audioAnimation != null && !audioAnimation.isRunning()) {
                            audioAnimation.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaPlayer.reset();
                    }
                }

                break;
        }
    }

    /**
     * 录音的dialog弹框
     */
    private void initRecordDialog() {
        // Builds the dialog from dialog_record and wires its views; called once, when recordDialog
        // is still null.
        recordDialog = new DialogUtil(this, R.layout.dialog_record);
        View layout = recordDialog.getLayout();
        progressBar = (CircleNumberProgressBar) layout.findViewById(R.id.cnpb_progress);
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread and posts message 1 every 30 ms to refresh playback
                // progress. The recording flag is checked after posting, so one last message is
                // always sent once the flag is cleared; message 1 then ignores it.
                while (true) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(1);
                    if (!recording) {
                        break;
                    }
                }
            }
        };
        waveView = (SeismicWaveView) layout.findViewById(R.id.wave_view);
        closeImage = (ImageView) layout.findViewById(R.id.img_close);
        titleText = (TextView) layout.findViewById(R.id.tv_title_record);
        timeChronometer = (Chronometer) layout.findViewById(R.id.tv_time_record);
        maxTimeText = (TextView) layout.findViewById(R.id.tv_time_max);
        cancelText = (TextView) layout.findViewById(R.id.tv_cancel_record);
        saveText = (TextView) layout.findViewById(R.id.tv_save_record);
        playLayout = (LinearLayout) layout.findViewById(R.id.cv_play);
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        centerImage = (ImageView) layout.findViewById(R.id.img_center);
        //每一秒都会走
        timeChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                String timeText = chronometer.getText().toString();
                String timeStr[] = timeText.split(":");
                // 到59秒时结束录音
                if (timeStr[1].equals("59")) {
                    finishRecording();
                }
            }
        });
        recorder = new AudioUtil(this);
        recorder.setOnFinishListener(new AudioUtil.OnFinishListener() {
            @Override
            public void onFinish(String path, File file) {
                timeChronometer.stop();
                recorder.stopListen();
                // The same length check as finishRecording; a short clip sends the dialog back to
                // the before-record state with save never enabled.
                if (recorder.getDuration() <= 3) {
                    ToastUtil.showCenter(getApplicationContext(), "录音时间太短，请重新录入");
                    resetRecordUi();
                } else {
                    finishRecordUi();
                    recognizedText = path;
                    recordFile = file;
                    titleText.setText("识别完成");
                    // Save was disabled in finishRecording while recognition ran, and is enabled
                    // only once this result arrives.
                    saveText.setEnabled(true);
                }
            }
        });
        recorder.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopUi();
                mp.reset();
            }
        });
        playLayout.setTag(recorder);
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioUtil recorder = (AudioUtil) view.getTag();
                switch (getRecordState()) {
                    // Play falls through to replay, so both pause the same way.
                    case RecordState.STATE_PLAY://播放中

                    case RecordState.STATE_REPLAY://播放中

                        pauseUi();
                        recorder.getPlayer().pause();
                        break;
                    case RecordState.STATE_FINISH_RECORD:
                        if (recordFile != null) {
                            showPlayUi();
                            recorder.startPlay(recordFile.getAbsolutePath());
                        }
                        break;
                    case RecordState.STATE_STOP:
                        if (recordFile != null) {
                            showPlayUi();
                            recorder.startPlay(recordFile.getAbsolutePath());
                        }
                        break;
                    case RecordState.STATE_PAUSE:
                        replayUi();
                        recorder.getPlayer().start();
                        break;
                }
            }
        });
        playLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true on press in the before-record state and on release while
                // recording consumes the gesture, so no click fires for the hold that makes a
                // recording; in other states false lets the click listener handle taps.
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        switch (getRecordState()) {
                            case RecordState.STATE_BEFOR_RECORD:
                                startRecordingUi();
                                recorder.startListen();
                                // Sets the chronometer base to now so it counts from 00:00 for
                                // this recording.
                                timeChronometer.setBase(SystemClock.elapsedRealtime());
                                timeChronometer.start();
                                break;
                            default:
                                return false;
                        }
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (getRecordState().equals(RecordState.STATE_RECORDING)) {
                            finishRecording();
                            return true;
                        } else {
                            System.out.println();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // A cancelled gesture drops the recording and returns to the before-record
                        // state without the length check.
                        timeChronometer.stop();
                        recorder.stopListen();
                        resetRecordUi();
                    }
                } catch (Exception e) {
                    // An IllegalStateException from the recorder is taken as the microphone
                    // permission being off.
                    if (e instanceof IllegalStateException) {
                        ToastUtil.showCenterLong(getApplicationContext(), "请打开录音权限");
                    }
                    e.printStackTrace();
                }
                return false;
            }

        });
    }

    /**
     * Ends a press-and-hold recording, from the finger lifting or from the 59-second tick; a
     * second call does nothing because the state is no longer recording.
     */
    private void finishRecording() {
        if (getRecordState().equals(RecordState.STATE_RECORDING)) {
            timeChronometer.stop();
            recorder.stopListen();
            // A clip of 3 or less by getDuration is rejected; a longer one waits for the finish
            // listener to deliver the text and file.
            if (recorder.getDuration() <= 3) {
                ToastUtil.showCenter(getApplicationContext(), "录音时间太短，请重新录入");
                resetRecordUi();
            } else {
                finishRecordUi();
                titleText.setText("正在识别语音...");
                saveText.setEnabled(false);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Clearing the flag makes the polling loop exit after its next pass.
                    recording = false;
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    break;
                case 1:
                    player = (AudioUtil) playLayout.getTag();
                    // Skips updates when polling has stopped, before the dialog exists or while
                    // the duration is 0, which would divide by zero. Example: position 1500 of
                    // 6000 gives 25.
                    if (recording && progressBar != null && player.getPlayer().getDuration() != 0) {
                        int progress = player.getPlayer().getCurrentPosition() * 100 / player.getPlayer().getDuration();
                        progressBar.setProgress(progress);
                    }
                    break;
                case 0:
                    recording = true;
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                    new Thread(pollRunnable).start();
                    break;
            }
        }
    };
    private Gson gson = new Gson();

    /**
     * 获取/修改/开关 欢迎语的回调
     */
    @Override
    public void onSuccess(JSONObject jsObj, String flag) {
        super.onSuccess(jsObj, flag);
        if (flag.contains("v2/doctor/welcome/welcomeSettingShow")) {
            JSONObject data = jsObj.optJSONObject("data");
            welWords = gson.fromJson(data.toString(), WelWords.class);
            bindWelWords(welWords);
        } else if (flag.contains("v2/doctor/welcome/modifyData")) {
            loadWelcomeSettings();
        } else if (flag.contains("v2/doctor/welcome/welcomeConsultOn")) {
            loadWelcomeSettings();
            // The switch change also tells the main screen to refresh.
            MsgCenter.fireNull("UPDATE_MAIN_HOS");
        }
    }

    // 以下为录音功能部分

    private static class RecordState {
        public static final String STATE_RECORDING = "state_recording";
        public static final String STATE_STOP = "state_stop";
        public static final String STATE_PLAY = "state_play";
        public static final String STATE_PAUSE = "state_pause";
        public static final String STATE_REPLAY = "state_replay";
        public static final String STATE_BEFOR_RECORD = "state_before_record";
        public static final String STATE_FINISH_RECORD = "state_finish_record";
    }


    private void startRecordingUi() {
        setRecordState(RecordState.STATE_RECORDING);
        titleText.setText("松开手指结束录音");
        maxTimeText.setVisibility(View.GONE);
        timeChronometer.setVisibility(View.VISIBLE);
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.recording));
        playLayout.setBackgroundResource(R.drawable.oval_shadow_red);
        waveView.start();
    }

    /**
     * Returns the dialog to press-to-record, hides cancel and save, and stops any progress polling
     * via message 2.
     */
    private void resetRecordUi() {
        setRecordState(RecordState.STATE_BEFOR_RECORD);
        titleText.setText("按住麦克风开始录音");
        timeChronometer.setVisibility(View.GONE);
        maxTimeText.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        saveText.setVisibility(View.GONE);
        handler.sendEmptyMessage(2);
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.before_icon));
        playLayout.setBackgroundResource(R.drawable.oval_shadow_white);
        waveView.stop();
    }

    private void finishRecordUi() {
        setRecordState(RecordState.STATE_FINISH_RECORD);
        showStoppedUi();
    }

    /**
     * Starts replay of the recorded file: the chronometer restarts from 00:00 and message 0 begins
     * progress polling.
     */
    private void showPlayUi() {
        setRecordState(RecordState.STATE_PLAY);
        cancelText.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
        timeChronometer.setBase(SystemClock.elapsedRealtime());
        timeChronometer.start();
        handler.sendEmptyMessage(0);
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.pause));
        playLayout.setBackgroundResource(R.drawable.oval_shadow_white);
    }

    /**
     * Shared end-of-action view for a finished recording and a finished replay; message 2 stops
     * polling, and the state is set by each caller.
     */
    private void showStoppedUi() {
        waveView.stop();
        cancelText.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
        timeChronometer.stop();
        titleText.setText("");
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.record_play));
        playLayout.setBackgroundResource(R.drawable.oval_shadow_white);
        handler.sendEmptyMessage(2);

    }

    private void replayUi() {
        setRecordState(RecordState.STATE_REPLAY);
        // Moves the base back by the paused time so the display resumes where it stopped: paused
        // at 4000 ms, the base becomes now minus 4000.
        timeChronometer.setBase(SystemClock.elapsedRealtime() - pausedElapsed);
        timeChronometer.start();
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.pause));
    }

    private void pauseUi() {
        setRecordState(RecordState.STATE_PAUSE);
        timeChronometer.stop();
        // Stored after stopping so replayUi can restore the same elapsed time.
        pausedElapsed = SystemClock.elapsedRealtime() - timeChronometer.getBase();
        centerImage.setImageDrawable(getResources().getDrawable(R.drawable.record_play));
    }

    private void stopUi() {
        setRecordState(RecordState.STATE_STOP);
        showStoppedUi();
    }

    public String getRecordState() {
        return recordState;
    }

    public void setRecordState(String recordState) {
        this.recordState = recordState;
    }

    /**
     * EasyPermissions calls this method again after request 2002 is granted; it asks only when
     * RECORD_AUDIO is not held yet.
     */
    @AfterPermissionGranted(2002)
    private void requestRecordPermission() {
        String audioPermission = Manifest.permission.RECORD_AUDIO;
        if (!EasyPermissions.hasPermissions(this, audioPermission)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permissions_record), 2002, audioPermission);
        }
    }

    /**
     * Nothing extra is needed on grant, since the dialog is already showing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtil.showCenter(getApplicationContext(), "未授权录音权限，将无法使用语音功能");
        // Closes the record dialog, as recording cannot work without the permission.
        recordDialog.dismiss();
    }

    @Override
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                if (recordDialog != null) {
                    recordDialog.dismiss();
                }
                break;
            case R.id.tv_cancel_record:
                resetRecordUi();
                break;
            case R.id.tv_save_record:
                if (recordFile != null) {
                    // Uploads the clip under the MsgSound type; the result returns through
                    // successFileUpload or errorFileUpload.
                    filePresenter.yunFileUpload("MsgSound", recordFile.getAbsolutePath(), null);
                    showProgressDialog();
                }
                break;
        }
    }


    @Override
    public void successFileUpload(com.zenmerix.im.model.Message message, String filePath) {
        recordDialog.dismiss();
        // Reuses the current audio entry's id when one exists, otherwise sends an empty id.
        String infoId = "";
        if (welWords.getAudioWelcome() != null && welWords.getAudioWelcome().size() != 0) {
            infoId = welWords.getAudioWelcome().get(0).getInfoId();
        }
        // Posts the recognized text, the uploaded path and the recorder's duration; the reply's
        // modifyData flag makes onSuccess reload the screen.
        DoctorAPI.modifyWelcomeAudio(infoId, "audio", recognizedText, filePath, String.valueOf(recorder.getDuration()), okHttpCallback);
        showProgressDialog();
        // Cleared after posting so the next recording does not reuse this text.
        recognizedText = "";
    }

    @Override
    public void errorFileUpload(com.zenmerix.im.model.Message message) {
        hideProgressDialog();
        ToastUtil.showCenter(getApplicationContext(), "上传语音失败");
    }

    @Override
    public void onDestroy() {
        if (msgListener != null) {
            MsgCenter.remove(msgListener);
            msgListener = null;
        }
        // Clearing the flag ends any polling thread so it stops posting to the handler.
        recording = false;
        // recorder exists only if the record dialog was ever opened, so it and its player are
        // released only then.
        if (recorder != null) {
            recorder.getPlayer().stop();
            recorder.reset();
            recorder.getPlayer().release();
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
