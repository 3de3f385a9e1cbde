/*
 * Chat screen for a consultation that lets the user send text, recorded voice and photos, and
 * offers a panel of consultation actions. onCreate inflates the layout and calls init, which wires
 * the message list, the bottom input bar, the full-screen image overlay and the gallery picker.
 * Each outgoing item becomes a Message built from createMsgId, topicId and from, then goes to
 * saveMessage plus sendMsg, sendAudio or sendPic; these, like the many goto* and click* hooks,
 * have empty bodies in this class. The fields isAdvancedPermi, consult and userType are read while
 * init runs, so their values at onCreate decide which panel layout is inflated and which bars are
 * shown. The voice flag, funcBar and layoutOpenClose's selected state are shared by the listeners
 * below and decide which of the input bar, the voice bar and the function bar is visible.
 */
package com.zenmerix.im.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.zenmerix.galleryfinal.GalleryFinal;
import com.zenmerix.galleryfinal.model.PhotoInfo;
import com.zenmerix.galleryfinal.utils.GalleryFinalUtil;
import com.zenmerix.im.R;
import com.zenmerix.im.adapter.AssociationAdapter;
import com.zenmerix.im.adapter.MessageListAdapter;
import com.zenmerix.im.model.Audio;
import com.zenmerix.im.model.Message;
import com.zenmerix.im.util.BitmapCompressUtil;
import com.zenmerix.im.util.UUIDUtil;
import com.zenmerix.im.widget.XCPullToLoadMoreListView;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ConsultIMActivity extends FragmentActivity {

    /**
     * Bottom input area; initBottom hides it when consult equals 2.
     */
    public LinearLayout layoutBottomInput;

    //拍照
    public LinearLayout layoutSendPic;
    /**
     * Found by id in initBottom; the other layout* and img* fields are filled the same way, some
     * only for one of the two panel layouts.
     */
    public RelativeLayout layoutMenuFunc;
    /**
     * Set by initAddIcon and hidden by the TextWatcher while the input holds non-blank text, where
     * the send button takes its place.
     */
    public View addIcon;

    //本地
    public LinearLayout layoutLocalFunc;
    public LinearLayout layoutLocalPic;
    public LinearLayout layoutVideo;


    /**
     * Container that initBottom fills with either layout_stu or layout_expert; every later lookup
     * in the panel uses it as the root.
     */
    public LinearLayout layoutDoctorMore;

    public LinearLayout layoutInquiry;

    public RelativeLayout layoutFreePhone;

    public ImageView imgPhoneRed;

    //回答
    public RelativeLayout layoutReply;
    public ImageView imgReplyRed;

    public LinearLayout layoutRefund;

    /// 快速接诊按钮
    public ImageView imgQuickVisit;

    //结束咨询
    public LinearLayout layoutEndConsult;

    public RelativeLayout layoutKaifang;
    public ImageView imgKaifangRed;
    public TextView tvOptionDiag;
    public LinearLayout layoutComment;
    public LinearLayout layoutOpenClose;
    public LinearLayout layoutOpenMoreOption;
    public LinearLayout layoutOpenMoreOption1;
    public LinearLayout layoutBooking;
    public LinearLayout layoutPresent;
    public LinearLayout layoutArticle;


    /**
     * Sender value placed in every Message built here and passed to the list adapter.
     */
    public String from;
    /**
     * Compared with "0" by the input watcher: user type "0" swaps the send button for the add icon
     * when the input is empty, any other value keeps the send button.
     */
    public String userType;
    public String userId;

    public String mid;
    public String version;

    /**
     * 2：不允许发送消息，隐藏底部输入栏
     */
    public int consult;

    /**
     * Avatar URLs handed to MessageListAdapter when initListView creates it, so they must be set
     * before onCreate.
     */
    public String leftHeadUrl = "";
    public String rightHeadUrl = "";

    public TextView tv_more_option;

    public String patientName;


    public XCPullToLoadMoreListView moreListView;
    public ListView listViewMsg;
    public MessageListAdapter adapter;
    public TextView tvSend;

    public AssociationAdapter associationAdapter;
    public EditText editInput;
    /**
     * Null until the add icon is first clicked, because only initAddIcon assigns it; the list
     * touch listener therefore null-checks it.
     */
    public View funcBar;
    /**
     * Chooses the panel layout in initBottom and hides input_bar in initInputBar.
     */
    public boolean isAdvancedPermi;

    /**
     * True while the hold-to-talk bar is shown in place of the text input; flipped only by the
     * voice icon listener.
     */
    public boolean voice;
    /**
     * Created in onCreate and released in onDestroy. Recording uses a separate Audio instance kept
     * as the voice wrapper's tag.
     */
    public Audio audio;
    public String topicId, orderId;

    //选图
    public GalleryFinal.OnHandlerResultCallback photoResultCallback = new GalleryFinal.OnHandlerResultCallback() {
        // Handles a camera shot or gallery pick. Only the first entry of the result list is used.
        // Files of 100 KB or less, by integer division of the byte length by 1024, are sent as
        // they are. Bigger files are first compressed by Luban into the cache folder. Example:
        // 103423 bytes gives 100 and is sent directly, while 103424 bytes gives 101 and is
        // compressed first.
        @Override
        public void onHandlerSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList == null) return;
            String photoPath = resultList.get(0).getPhotoPath();

            File f = new File(photoPath);
            System.out.println("luban: before大小:" + f.length() / 1024);
            if (f.length() / 1024 <= 100) {
                sendPicFileOf(ConsultIMActivity.this, f);
            } else {
                // ignoreBy(100) uses the same 100 KB threshold as the check above; the compressed
                // copy is written into the folder that getCachePath creates.
                Luban.with(ConsultIMActivity.this).load(photoPath).ignoreBy(100)
                        .setTargetDir(getCachePathOf(ConsultIMActivity.this))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                System.out.println("luban: onError");
                            }

                            @Override
                            public void onStart() {
                                System.out.println("luban: start");
                            }

                            @Override
                            public void onSuccess(File file) {
                                // A null result from the compressor sends nothing and only logs.
                                if (file == null) {
                                    System.out.println("luban: onSuccess file null");
                                    return;
                                }
                                sendPicFileOf(ConsultIMActivity.this, file);
                                System.out.println("luban: after大小:" + file.length() / 1024);

                            }
                        }).launch();

            }
        }

        @Override
        public void onHandlerFailure(int requestCode, String errorMsg) {
            // Picker errors are shown to the user as a short toast and nothing is sent.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    public String passStrType;//草稿类型：herb 或 consult
    public String passStr;//初始草稿内容，输入内容与之不同时保存


    /**
     * Layout id inflated by onCreate; the ids looked up throughout init must exist in it.
     */
    public int getLayout() {
        return R.layout.activity_consult_im;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayout());
        ButterKnife.bind(this);
        // Must be set before init, because hideSoftInput uses this field and is reachable from the
        // listeners that init installs.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        audio = new Audio();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Audio currentAudio = audio;
        if (currentAudio != null) {
            MediaPlayer player = currentAudio.getPlayer();
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            audio.getRecorder().release();
        }
        System.gc();
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        // Any exception thrown while restoring the saved view state is dropped, so the activity
        // goes on with whatever state was restored before the failure.
        try {
            super.onRestoreInstanceState(bundle);
        } catch (Exception e) {
        }
    }


    /**
     * Stores the input as a draft only when a starting text was given and the user changed it. The
     * prefs file is named by userId and the key is chosen by passStrType. Example: passStr "abc"
     * and input "abcd" with type "consult" writes "abcd" under furtherConsultNoticeContent. A
     * "herb" draft is written with apply, which is asynchronous, while a "consult" draft uses
     * commit, which writes synchronously. Any other type writes nothing.
     */
    public final void saveDraft() {
        if (!TextUtils.isEmpty(passStr) && !editInput.getText().toString().equals(passStr)) {
            SharedPreferences.Editor sp = getSharedPreferences(userId, MODE_PRIVATE).edit();
            switch (passStrType) {
                case "herb":
                    sp.putString("payHerbNoticeContent", editInput.getText().toString()).apply();
                    break;
                case "consult":
                    sp.putString("furtherConsultNoticeContent", editInput.getText().toString()).commit();
                    break;
            }
        }
        // Clearing passStr makes later calls write nothing until a new starting text is set, so
        // one edit is saved at most once.
        passStr = "";
    }

    /**
     * The order matters: initBottom runs initInputBar, whose add-icon setup uses layoutLocalPic,
     * found earlier in initBottom, and the list listener refers to fields that the panel setup
     * fills.
     */
    public void init() {
        relativielayout_consult = findViewById(R.id.relativielayout_consult);
        initListView();
        initBottom();
        initBigImage();
        initReceiver();
        initGalleryFinal();
    }


    public void initGalleryFinal() {
        GalleryFinalUtil.init(ConsultIMActivity.this);
    }


    /**
     * Hides the keyboard for whichever view has focus, if any. hideSoftInput below always uses the
     * text field's window token instead.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public InputMethodManager inputMethodManager;

    public void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(findViewById(R.id.ed_input).
                        getWindowToken(),
                0);
    }

    //保存失败的消息
    public void saveFailMsg(Message msg) {

    }

    public void saveMessage(final Message msg) {
    }

    public void sendMsg(Message msg) {
    }

    // 录音文件的本地路径
    public String getLocalPath(String filename) {
        // Voice recordings are named <uuid>.m4a under this folder; see initVoiceWrapper.
        File filesDir = getExternalFilesDir(null);
        // 外部存储不可用时使用内部存储
        if (filesDir == null) {
            filesDir = getFilesDir();
        }
        return filesDir.getAbsolutePath() + "/" + filename;
    }



    /**
     * Toggles between keyboard input and hold-to-talk. Entering voice mode also closes the
     * function bar, and both directions hide the soft keyboard. The check at the end brings the
     * views in line with voice when it is already true at setup.
     */
    public final void initVoiceIcon() {
        final ImageView voiceIcon = ((ImageView) findViewById(R.id.voice_icon));
        voiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView icon = (ImageView) v;
                View inputWrapper = findViewById(R.id.input_wrapper);
                View voiceWrapper = findViewById(R.id.voice_wrapper);
                if (voice) {
                    //变为键盘输入模式
                    icon.setImageResource(R.drawable.voice_icon);
                    voiceWrapper.setVisibility(View.GONE);
                    inputWrapper.setVisibility(View.VISIBLE);
                    voice = false;
                } else {
                    icon.setImageResource(R.drawable.keyboard_icon);
                    voiceWrapper.setVisibility(View.VISIBLE);
                    inputWrapper.setVisibility(View.GONE);
                    voice = true;
                    hideFuncBarOf(ConsultIMActivity.this);
                }
                hideSoftInput();
            }
        });
        if (voice) {
            View inputWrapper = findViewById(R.id.input_wrapper);
            View voiceWrapper = findViewById(R.id.voice_wrapper);
            voiceIcon.setImageResource(R.drawable.keyboard_icon);
            voiceWrapper.setVisibility(View.VISIBLE);
            inputWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the typed text as a "MsgText" message. saveMessage runs before sendMsg.
     */
    public final void initSendButton() {
        tvSend = ((TextView) findViewById(R.id.tv_send));
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of whitespace is ignored. The message itself carries the
                // untrimmed text, so "  hi " is sent with its spaces.
                String msg = editInput.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                // The draft is checked before the field is cleared; after setText("") the input
                // would always be empty.
                saveDraftOf(ConsultIMActivity.this);

                String text = ConsultIMActivity.this.editInput.getText().toString();
                Message message = new Message(createMsgId(),
                        text, "MsgText",
                        topicId, "", from);

                //提交消息
                saveMessage(message);
                sendMsg(message);

                // Clearing the field fires the TextWatcher, which restores the empty-input state
                // of the send button and add icon.
                editInput.setText("");
            }
        });
    }

    //录音
    public final void initVoiceWrapper() {
        // Hold-to-talk. Press starts recording into a new file and release or cancel stops it. The
        // Audio kept in the view tag lives across presses, and each press gives it a new UUID and
        // file name.
        final View voiceWrapper = findViewById(R.id.voice_wrapper);
        voiceWrapper.setTag(new Audio());
        voiceWrapper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView voiceInput = ((TextView) v.findViewById(R.id.voice_input));
                View recordingView = findViewById(R.id.recording);
                Audio audio = (Audio) v.getTag();
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        String uuid = UUIDUtil.getUUID();
                        audio.setMsgId(uuid);
                        audio.setFileName(getLocalPath(uuid + ".m4a"));
                        // If startRecord or stopRecord throws IllegalStateException, the catch
                        // below asks the user to grant the recording permission. Every exception
                        // is logged and the touch is still consumed.
                        audio.startRecord();

                        voiceInput.setText(R.string.release_over);
                        v.setBackgroundResource(R.drawable.consult_im_border_voice_end);
                        recordingView.setVisibility(View.VISIBLE);
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        audio.stopRecord();

                        recordingView.setVisibility(View.GONE);
                        voiceInput.setText(R.string.press_speaking);
                        v.setBackgroundResource(R.drawable.consult_im_border_voice_start);

                        int audioDuration = audio.getDuration();
                        // A duration of 1 or less, in whatever unit Audio reports, shows a centred
                        // "too short" toast and no message is created.
                        if (audioDuration <= 1) {
                            Toast toast = Toast.makeText(getApplicationContext(),
                                    "录音时间过短!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();

                        } else {
                            solveAudioMsg(audio.getFileName(), audioDuration);
                        }
                    }
                } catch (Exception e) {
                    if (e instanceof IllegalStateException) {
                        Toast.makeText(getApplicationContext(), "请打开录音权限", Toast.LENGTH_LONG).show();
                    }
                    e.printStackTrace();
                }
                // Returning true consumes ACTION_DOWN. Android then delivers the matching UP or
                // CANCEL to this listener, which stops the recording.
                return true;
            }
        });
    }

    /**
     * Builds a "MsgSound" message from the recorded file, with the duration turned into a string
     * (e.g. 5 becomes "5"). It then calls saveMessage before sendAudio.
     */
    public void solveAudioMsg(String fileName, int audioDuration) {

        //创建语音消息,并提交
        Message msg = new Message(createMsgId(),
                "", fileName, "MsgSound", topicId, audioDuration + "", from);
        saveMessage(msg);
        sendAudio(msg);
    }

    public void sendAudio(Message msg) {

    }

    /**
     * Sets up the input bar's parts; initAddIcon must follow initEditInput, because the
     * TextWatcher uses addIcon only once the user types.
     */
    public final void initInputBar() {
        initSendButton();
        initEditInput();
        initVoiceIcon();
        initVoiceWrapper();
        initAddIcon();

        final View view = findViewById(R.id.input_bar);
        // Users with isAdvancedPermi get no input bar. A tap on the visible bar closes the
        // function bar.
        view.setVisibility(isAdvancedPermi ? View.GONE : View.VISIBLE);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFuncBarOf(ConsultIMActivity.this);
            }
        });
    }

    /**
     * Gallery and camera both open the picker through cameraPhoto and then hide the function bar.
     * getFuncBar returns the view cached by the add icon, so it is null if the add icon was never
     * clicked.
     */
    public final void initPictureButtons() {
        findViewById(R.id.picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhoto(false);
                getFuncBar(ConsultIMActivity.this).setVisibility(View.GONE);
            }
        });

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPhoto(true);
                getFuncBar(ConsultIMActivity.this).setVisibility(View.GONE);
            }
        });
    }

    /**
     * The add icon, the send-pic entry and the local-pic entry share one listener that toggles the
     * function bar. layoutSendPic exists only in the expert panel, hence the null check;
     * layoutLocalPic must already be set by initBottom.
     */
    public final void initAddIcon() {
        addIcon = findViewById(R.id.add_icon);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                funcBar = findViewById(R.id.func_bar);
                View voiceIcon = findViewById(R.id.voice_icon);
                if (funcBar.getVisibility() == View.GONE) {
                    funcBar.setVisibility(View.VISIBLE);
                    // Opening the function bar while in voice mode clicks the voice icon, which
                    // switches back to keyboard mode before the bar shows.
                    if (voice) {
                        voiceIcon.performClick();
                    }
                } else {
                    funcBar.setVisibility(View.GONE);
                }
            }
        };
        addIcon.setOnClickListener(listener);
        if (layoutSendPic != null) {
            layoutSendPic.setOnClickListener(listener);
        }
        layoutLocalPic.setOnClickListener(listener);
    }

    /**
     * Request code 1000 opens the camera and 1001 opens single-pick gallery; both results arrive
     * in photoResultCallback.
     */
    public void cameraPhoto(boolean showCamera) {
        if (showCamera) {
            GalleryFinal.openCamera(1000, photoResultCallback);
        } else {
            GalleryFinal.openGallerySingle(1001, photoResultCallback);
        }
    }

    //多选图片,发多张图片
    public void solveMultiPics(List<PhotoInfo> resultList) {
    }

    /**
     * Sends a picture as a "MsgPic" message holding the file's absolute path. Here sendPic runs
     * before saveMessage, the reverse of the text and voice order.
     */
    public final void sendPicFile(File f) {

        String absolutePath = f.getAbsolutePath();

        Message msg = new Message(createMsgId(), "",
                absolutePath, "MsgPic", topicId, "", from);
        sendPic(msg);
        saveMessage(msg);
    }

    // 压缩图片的输出目录
    public final String getCachePath() {
        // mkdirs makes sure the folder exists before the compressor writes into it; an existing
        // folder is left as it is.
        File cachePath = BitmapCompressUtil.getCachePath(this);
        cachePath.mkdirs();
        return cachePath.getPath();
    }

    public void sendPic(Message msg) {

    }

    /**
     * Tapping the field closes the function bar, losing focus hides the keyboard, and each text
     * change updates the send button and the add icon.
     */
    public final void initEditInput() {
        editInput = (EditText) findViewById(R.id.ed_input);
        editInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFuncBarOf(ConsultIMActivity.this);
            }
        });
        editInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点时隐藏输入法
                    hideInputMethod();
                }
            }
        });
        editInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses trimmed text, so whitespace-only input counts as empty: the send
                // button is not marked selected and sendInput is not called.
                String input = editInput.getText().toString().trim();
                if (input.length() > 0) {
                    tvSend.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.GONE);
                    tvSend.setSelected(true);
                } else {
                    if (userType.equals("0")) {
                        tvSend.setVisibility(View.GONE);
                        addIcon.setVisibility(View.VISIBLE);

                    } else {
                        tvSend.setVisibility(View.VISIBLE);
                        addIcon.setVisibility(View.GONE);
                    }
                    tvSend.setSelected(false);
                }
                // sendInput runs on every change that leaves non-blank text, not just once per
                // message.
                if (!TextUtils.isEmpty(input)) {
                    sendInput();
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });

    }

    public void sendInput() {
    }

    /**
     * Any tap on the full-screen image overlay hides it; onBackPressed closes it the same way.
     */
    public void initBigImage() {
        findViewById(R.id.big_image_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    public RelativeLayout relativielayout_consult;

    /**
     * Finds the bottom panels and fills layoutDoctorMore with one of two layouts. The advanced
     * layout gets only the shared option bindings, while the expert layout also gets the
     * doctor-specific ones. Fields only bound by initDoctorMore, such as layoutSendPic and
     * layoutOpenMoreOption1, stay null for advanced users.
     */
    public void initBottom() {


        layoutMenuFunc = (RelativeLayout) findViewById(R.id.layout_menu_func);

        layoutLocalFunc = (LinearLayout) findViewById(R.id.layout_local_func);
        layoutLocalPic = (LinearLayout) findViewById(R.id.layout_local_pic);
        layoutVideo = (LinearLayout) findViewById(R.id.layout_video_local);

        layoutDoctorMore = (LinearLayout) findViewById(R.id.doctor_more_consult);
        imgQuickVisit = (ImageView) findViewById(R.id.img_quick_visit);
        imgQuickVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQuickVisitClick(v);
            }
        });

        if (isAdvancedPermi) {
            // Inflating with attachToRoot true adds the panel under layoutDoctorMore, so later
            // findViewById calls on it can find the panel's views.
            LayoutInflater.from(ConsultIMActivity.this).inflate(R.layout.layout_stu, layoutDoctorMore, true);
            initStuHighLevelMore();
        } else {
            LayoutInflater.from(ConsultIMActivity.this).inflate(R.layout.layout_expert, layoutDoctorMore, true);
            initStuHighLevelMore();
            initDoctorMore();
        }

        initInputBar();
        initPictureButtons();

        layoutBottomInput = (LinearLayout) findViewById(R.id.bottom_input);
        // consult equal to 2 hides the whole bottom input; any other value shows it.
        layoutBottomInput.setVisibility(consult == 2 ? View.GONE : View.VISIBLE);
    }



    /**
     * Binds the expert-only entries. layoutVideo, found in initBottom, is given a listener with an
     * empty body.
     */
    public void initDoctorMore() {
        layoutSendPic = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_send_pic);
        layoutFreePhone = (RelativeLayout) layoutDoctorMore.findViewById(R.id.layout_free_phone);
        imgPhoneRed = (ImageView) layoutDoctorMore.findViewById(R.id.img_red_phone);

        imgReplyRed = (ImageView) layoutDoctorMore.findViewById(R.id.img_reply_red);
        layoutReply = (RelativeLayout) layoutDoctorMore.findViewById(R.id.layout_reply);


        layoutRefund = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_refund);//退款
        layoutEndConsult = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_end_consult); //结束咨询

        layoutOpenMoreOption1 = (LinearLayout) layoutDoctorMore.findViewById(R.id.open_more_option1);
        layoutFreePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFreePhone();
            }
        });

        layoutEndConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEndConsultClick(v);
            }
        });

        layoutReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReplyClick(view);
            }
        });

        layoutRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefundClick(view);
            }
        });

        layoutVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void gotoVideo() {

    }

    //退款
    public void gotoRefund() {
    }

    public void gotoAddReplay(String topicId) {
    }

    public void gotoPDF(String url) {
    }

    public void gotoHTML(String url) {
    }


    public void gotoShowBigFont(String text) {

    }

    public void gotoUpdate() {

    }

    public void gotoInquiry(String inquiryId) {

    }

    /**
     * Posting defers the scroll until the list has handled pending layout, so a newly added row is
     * counted.
     */
    public void scrollListViewToBottom() {
        listViewMsg.post(new Runnable() {
            @Override
            public void run() {
                // 将ListView的显示定位到最后一条
                scrollToBottom();
            }
        });
    }

    private void scrollToBottom() {
        // Selects the last row, index count minus one.
        listViewMsg.setSelection(listViewMsg.getCount() - 1);
    }

    public void clickRemindUpload(String topicId) {
    }

    public void clickRemindQuestion(String topicId) {
    }

    public void clickRemindShitiPic(String topicId, String pic_url) {
    }

    public void gotoResetInquiry() {

    }

    public void initReceiver() {
    }

    public void changeEndOrderText(String diagnosisStatus) {

        // tv_end_order may be absent from the current layout; findViewById then returns null and
        // nothing changes.
        TextView tv = (TextView) findViewById(R.id.tv_end_order);
        if (tv != null) {
            tv.setText(diagnosisStatus);
        }
    }

    public void changeTopicAbstract() {

    }

    public void changeConsultMemberStatus() {

    }

    public void getDiagnosisStatus(Message msg, boolean isDiaging) {

    }

    public void fullFeedback(String feedback_type, String feedback_value, String feedback_description) {

    }

    @SuppressLint("ClickableViewAccessibility")
    public void initListView() {
        // The pull-to-load widget wraps the real ListView, which holds the adapter and the touch
        // handling.
        moreListView = findViewById(R.id.listview_msg);
        listViewMsg = moreListView.getListView();
        adapter = new MessageListAdapter(ConsultIMActivity.this, leftHeadUrl, rightHeadUrl,
                from, patientName, isAdvancedPermi, "normal");
        listViewMsg.setAdapter(adapter);

        listViewMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Lifting a finger on the list hides the keyboard and the function bar and
                // collapses the expanded options. Returning false lets the list still scroll and
                // handle clicks.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    hideInputMethod();
                    if (funcBar != null) {
                        funcBar.setVisibility(View.GONE);
                    }
                    if (layoutOpenClose != null && layoutOpenClose.isSelected()) {// 展开状态时点击一次收起
                        // performClick runs the open/close listener, so the collapse also updates
                        // the label and both option rows.
                        layoutOpenClose.performClick();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Static helper that calls hideFuncBar on the given activity; inner listeners use it.
     */
    public static void hideFuncBarOf(ConsultIMActivity ci) {
        ci.hideFuncBar();
    }

    public final void hideFuncBar() {
        // Looks the bar up by id each time, so it works even when the funcBar field is still null.
        View funcBar = findViewById(R.id.func_bar);
        if (funcBar.getVisibility() == View.VISIBLE) {
            funcBar.setVisibility(View.GONE);
        }
    }

    public void hideFastReplyImg() {
    }

    public void gotoAnswerPhone(String ID, String status) {

    }

    public void gotoDiagnosis(String topicId, String from, String creditScore) {

    }

    public void gotoDiagnosis() {
    }


    public void gotoInquiry(String nickName, String title) {

    }

    public void gotoAlert() {

    }


    public void gotoViewExpertDoctor() {

    }

    public void gotoBookingInfo(String member_id) {

    }

    public void gotoViewLocalDoctor() {

    }

    public void presenterRequest() {

    }

    // 申请评论
    public void gotoApplyComment() {

    }

    // 结束咨询
    public void gotoEndConsult() {

    }

    public void recallDiagnosis(Message tempMess) {

    }

    //重新发送信息
    public void resendMsg(Message mess) {

    }

    public void gotoFreePhone() {

    }

    /**
     * The static helpers below delegate to the instance methods of the same name, or read and
     * write the funcBar field.
     */
    public static void saveDraftOf(ConsultIMActivity consultIMActivity) {
        consultIMActivity.saveDraft();
    }

    public static View getFuncBar(ConsultIMActivity consultIMActivity) {
        return consultIMActivity.funcBar;
    }

    /**
     * Returns the same view it stores.
     */
    public static View setFuncBar(ConsultIMActivity consultIMActivity, View funcBar) {
        consultIMActivity.funcBar = funcBar;
        return funcBar;
    }

    public static void sendPicFileOf(ConsultIMActivity consultIMActivity, File file) {
        consultIMActivity.sendPicFile(file);
    }

    public static String getCachePathOf(ConsultIMActivity consultIMActivity) {
        return consultIMActivity.getCachePath();
    }

    public void gotoBookingDetail(String canBookingStatus, String appointment_id) {

    }

    private void onQuickVisitClick(View view) {
        hideFastReplyImg();
    }

    private void onEndConsultClick(View view) {
        gotoEndConsult();
    }

    private void onReplyClick(View view) {
        gotoReply();
    }

    public void gotoReply() {
    }

    private void onRefundClick(View view) {
        gotoRefund();
    }

    /**
     * Binds the options present in both panel layouts. layoutOpenClose's selected state means
     * expanded; its listener flips that state and shows or hides the extra option rows.
     */
    public void initStuHighLevelMore() {
        layoutKaifang = (RelativeLayout) layoutDoctorMore.findViewById(R.id.layout_kaifang);
        imgKaifangRed = (ImageView) layoutDoctorMore.findViewById(R.id.img_red_kaifang);
        tvOptionDiag = (TextView) layoutDoctorMore.findViewById(R.id.tv_option_diag);
        layoutComment = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_comment);
        layoutOpenClose = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_open_close);
        layoutOpenMoreOption = (LinearLayout) layoutDoctorMore.findViewById(R.id.open_more_option);
        layoutBooking = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_booking);
        tv_more_option = (TextView) layoutDoctorMore.findViewById(R.id.tv_more_option);
        layoutPresent = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_present);

        layoutInquiry = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_inquiry);
        layoutArticle = (LinearLayout) layoutDoctorMore.findViewById(R.id.layout_atricle);

        layoutKaifang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoDiagnosis();
            }
        });

        layoutInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoResetInquiry();
            }
        });

        layoutArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendArticle();
            }
        });

        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoApplyComment();// 申请评论
            }
        });

        layoutBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBooking();
            }
        });

        layoutPresent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterRequest();
            }
        });

        layoutOpenClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOpen = layoutOpenClose.isSelected();
                // isOpen holds the state before the flip: a closed panel opens and shows
                // option_close, an open one closes and shows option_open.
                layoutOpenClose.setSelected(!isOpen);// 可以切换状态
                if (!isOpen) {
                    layoutOpenMoreOption.setVisibility(View.VISIBLE);
                    // The second option row is only in the expert layout, so it is null-checked.
                    if (layoutOpenMoreOption1 != null) {
                        layoutOpenMoreOption1.setVisibility(View.VISIBLE);
                    }
                    tv_more_option.setText(R.string.option_close);
                } else {
                    layoutOpenMoreOption.setVisibility(View.GONE);
                    if (layoutOpenMoreOption1 != null) {
                        layoutOpenMoreOption1.setVisibility(View.GONE);
                    }
                    tv_more_option.setText(R.string.option_open);
                }
            }
        });
    }

    public void sendBooking() {
    }

    public void sendArticle() {
    }

    public Audio getAudio() {
        return audio;
    }

    public String getUserType() {
        return userType;
    }

    // 需重写
    public String createMsgId() {
        return "";
    }

    public void gotoAppointInfoActivity(String appointment_id) {

    }

    public void gotoArticle(String url) {

    }

    public void gotoRefundActivity(String userType) {

    }

    public void showBigImage(String url) {

    }

    public void showBigImage(List<String> imgList, int position) {

    }

    public void showVideo(String url) {

    }

    public void gotoBooking() {

    }

    public void gotoRevoke(Message m) {

    }

    @Override
    public void onBackPressed() {
        // Back first closes the full-screen image if it is showing; only when it is hidden does
        // the activity's default back handling run.
        View view = findViewById(R.id.big_image_wrapper);
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void gotoReportMsg(String topicId) {

    }
}
