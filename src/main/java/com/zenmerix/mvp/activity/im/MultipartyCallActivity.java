/*
 * Drives a screen that sets up a call between the "from" member shown on the left and the "to"
 * members shown on the right, then keeps a footer that reflects the call's state. The presenter
 * loads the members, starts, cancels and polls the call, and answers through the success and error
 * callbacks, while call-end events arrive over EventBus. Every one of these paths ends in
 * showFootView, which keeps one footer view per state inside layoutFooter and swaps their
 * visibility. The current conference id lives in conferenceId and is also kept per topic in
 * ConferenceIdSingle, so reopening the screen can poll a call already started. Animation of the
 * two connecting lines is driven by handler messages handled in handleMessage.
 */
package com.zenmerix.mvp.activity.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmerix.imgloaderlib.ImgLoadUtil;
import com.zenmerix.mp.R;
import com.zenmerix.mp.models.MessageEvent;
import com.zenmerix.mp.utils.DiagRouter;
import com.zenmerix.mp.views.LVRecZoom;
import com.zenmerix.mp.widgets.CircleImageView;
import com.zenmerix.mp.widgets.groupview.GroupView;
import com.zenmerix.mvp.MyHandler;
import com.zenmerix.mvp.activity.base.ToolbarBaseActivity;
import com.zenmerix.mvp.bean.multipatryCall.MultipatryCallBean;
import com.zenmerix.mvp.function.multipartyCall.IMultipartyCallView;
import com.zenmerix.mvp.function.multipartyCall.MultipartyCallPresenter;
import com.zenmerix.mvp.single.ConferenceIdSingle;
import com.zenmerix.mvp.util.SpanClick;

import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.SpannableUtil;

public class MultipartyCallActivity extends ToolbarBaseActivity implements IMultipartyCallView, MyHandler.HandlerCallback {
    @BindView(R.id.tv_head)
    TextView tvHeader;
    @BindView(R.id.layout_footer)
    FrameLayout layoutFooter;
    @BindView(R.id.img_left)
    CircleImageView imgLeft;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_left_phone)
    TextView tvLeftPhone;
    @BindView(R.id.img_right)
    GroupView imgRight;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.tv_right_name_two)
    TextView tvRightNameTwo;

    @BindView(R.id.view_left_line)
    LVRecZoom viewLeftLine;

    @BindView(R.id.view_right_line)
    LVRecZoom viewRightLine;

    @BindString(R.string.recall)
    String recall;

    @BindString(R.string.cancelCall)
    String cancelCall;

    @BindString(R.string.patientNotOnline)
    String patientNotOnline;

    @BindString(R.string.tipAbnormal)
    String tipAbnormal;

    @BindString(R.string.tipCanCancel)
    String tipCanCancel;

    @BindString(R.string.tipFinished)
    String tipFinished;

    @BindString(R.string.cancelPhone)
    String cancelPhone;

    @BindString(R.string.callTimeShort)
    String callTimeShort;

    @BindString(R.string.callFinish)
    String callFinish;

    @BindString(R.string.contentCanCancel)
    String contentCanCancel;

    @BindDrawable(R.drawable.ic_warning)
    Drawable icWarning;

    @BindColor(com.zenmerix.im.R.color.dark_sky_blue_two)
    int colorBlue;

    @BindDrawable(R.drawable.right)
    Drawable right;

    /**
     * Footer states; the value becomes each footer view's tag, so layoutFooter holds at most one
     * footer per state.
     */
    public static final int STATE_CANCEL = -1;
    public static final int STATE_CAN_CANCEL = 0;
    public static final int STATE_ON_CALL = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_PATIENT_NOT_LINE = -2;
    public static final int STATE_TOO_SHORT = -3;
    public static final int STATE_DOCTOR_FAIL = -4;
    public static final int STATE_UN_START = -100;

    private String doctorHeadUrl;
    private String patientHeadUrl;
    private String doctorId;
    private String patientId;
    private String topicId;
    private String conferenceId;

    private View footView;
    private MultipartyCallPresenter presenter;
    private MyHandler handler;


    /**
     * States after which clearConferenceOnState drops the stored conference id; STATE_DOCTOR_FAIL
     * is not listed, so that state clears it only through handleCallEvent.
     */
    private int[] stateCodes = {STATE_FINISHED, STATE_CANCEL, STATE_PATIENT_NOT_LINE, STATE_TOO_SHORT};
    /**
     * Two slots for the right-hand group image, index 0 for the doctor head and 1 for the patient
     * head; both start as the loading placeholder decoded in parseIntent.
     */
    private Bitmap[] bitmaps;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so call events reach the screen only
        // while the activity exists.
        EventBus.getDefault().register(this);
        presenter = new MultipartyCallPresenter(this, this);
        handler = new MyHandler(this, this);
        // parseIntent must run before the lookup below because it sets topicId, the key under
        // which ConferenceIdSingle keeps the conference id of a call already started for this
        // topic.
        parseIntent();
        viewLeftLine.setmOrientation(0);
        viewRightLine.setmOrientation(1);

        // If this yields an empty or null id, checkCallStatus skips polling and the footer stays
        // as the not-started one built by initUI.
        conferenceId = ConferenceIdSingle.getInstance().getId(topicId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen refreshes the footer from the
        // presenter's status for the current conference.
        checkCallStatus();
    }

    @Override
    public void onDestroy() {
        if (viewLeftLine != null) {
            viewLeftLine.stopAnim();
        }
        if (viewRightLine != null) {
            viewRightLine.stopAnim();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Reads the three ids under the same extra keys that jumpIntent writes, then requests the
     * member data; the image callbacks in initUI later write into the bitmaps array filled here.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra("doctorId");
        patientId = intent.getStringExtra("patientId");
        topicId = intent.getStringExtra("topicId");

        loadCallData();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), com.zenmerix.im.R.drawable.loading_circle);
        bitmaps = new Bitmap[]{bitmap, bitmap};

    }


    @Override
    public int getLayout() {
        return R.layout.activity_multiparty_call;
    }


    @Override
    public void successGetCall(MultipatryCallBean data) {
        initUI(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent<List<String>> messageEvent) {
        int state;
        switch (messageEvent.getAction()) {
            case "MsgCallPatientCallFail":
                state = STATE_PATIENT_NOT_LINE;
                break;
            case "MsgPhoneTooShort":
                state = STATE_TOO_SHORT;
                break;
            case "MsgPhoneFinish":
                state = STATE_FINISHED;
                break;
            case "MsgCallDoctorCallFail":
                state = STATE_DOCTOR_FAIL;
                break;
            default:
                return;
        }
        handleCallEvent(messageEvent.getT(), state);

    }

    @Override
    public void successGetCallStatus(int state, String date) {
        showFootView(date, state);

    }

    private void loadCallData() {
        presenter.getCallData(doctorId, patientId);
    }

    private void onCallClick(View view) {
        doStartCall();
    }

    /**
     * Used by the first call button and by every recall button; message 1 starts the line
     * animations, which successStartCall or errorStartCall later stop with message 2.
     */
    private void doStartCall() {
        presenter.startCall(doctorId, patientId);
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    private void onRecallClick(View view) {
        doStartCall();
    }

    private void cancelCall() {
        presenter.cancelCall(conferenceId);
    }

    /**
     * Clicks during a live or cancelable call cancel it, any other state starts a new call; this
     * matches the button label chosen in createOtherFootView.
     */
    private void handleFootClick(int state, View view) {
        switch (state) {
            case STATE_CAN_CANCEL:
            case STATE_ON_CALL:
                cancelCall();
                break;
            default:
                doStartCall();
                break;
        }
    }

    @Override
    public void successCancelCall() {
        showFootView(cancelPhone, STATE_CANCEL);
    }

    @Override
    public void successStartCall(String conferenceId) {
        // The new id replaces the one read in onCreate, so later events and status checks match
        // this call, and it is saved per topic so a reopened screen finds it.
        this.conferenceId = conferenceId;
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessage(message);
        showFootView(contentCanCancel, STATE_CAN_CANCEL);

        ConferenceIdSingle.getInstance().setId(topicId, conferenceId);
    }

    @Override
    public void errorStartCall() {
        Message message = handler.obtainMessage();
        message.what = 2;
        handler.sendMessage(message);
    }

    /**
     * Events for another conference are dropped: only a payload id equal to conferenceId updates
     * the footer and clears the stored id. For example "MsgPhoneFinish" with payload ["done",
     * "c1"] while conferenceId is "c1" shows the finished footer with text "done".
     */
    private void handleCallEvent(List<String> payload, int state) {
        String id = payload.get(1);
        if (!TextUtils.isEmpty(id) && id.equals(conferenceId)) {
            showFootView(payload.get(0), state);
            ConferenceIdSingle.getInstance().setInstanceNull();
        }

    }


    /**
     * Fills the header and the member rows from the loaded data, then starts two asynchronous
     * head-image loads for the right-hand group.
     */
    public void initUI(MultipatryCallBean data) {

        // show header
        List<String> header = data.getHeader();
        // Joins header lines with newlines and no trailing one, so ["A", "B"] becomes "A\nB".
        StringBuilder stringBuilder = new StringBuilder();
        int length = header.size();
        for (int i = 0; i < length; i++) {
            stringBuilder.append(header.get(i));
            if (i != length - 1) {
                stringBuilder.append("\n");
            }
        }
        tvHeader.setText(stringBuilder);

        // show left right image and name
        List<MultipatryCallBean.Member> members = data.getMembers();
        // A "from" member fills the left side; a "to" member with user type 0 fills the first
        // right name and the doctor head, any other user type the second name and the patient
        // head. Members of any other type are skipped.
        for (MultipatryCallBean.Member member : members) {
            switch (member.getType()) {
                case "from":
                    ImgLoadUtil.loadDefaultCircle(this, member.getHeadUrl(), imgLeft);
                    tvLeftName.setText(member.getName());
                    tvLeftPhone.setText(member.getTel());
                    break;
                case "to":
                    TextView textView;
                    if (member.getUserType() == 0) {
                        textView = tvRightName;
                        doctorHeadUrl = member.getHeadUrl();

                    } else {
                        textView = tvRightNameTwo;
                        patientHeadUrl = member.getHeadUrl();

                    }
                    textView.setText(member.getName());
                    break;
            }

        }

        // Each callback replaces only its own slot and pushes the whole array again, so the group
        // shows a loaded head beside the placeholder until the other load also finishes, in either
        // order.
        ImgLoadUtil.loadDefaultCircle(this, doctorHeadUrl, 100, 100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmaps[0] = resource;
                imgRight.setImageBitmaps(bitmaps);
                imgRight.setVisibility(View.VISIBLE);
            }
        });

        ImgLoadUtil.loadDefaultCircle(this, patientHeadUrl,100,100).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmaps[1] = resource;
                imgRight.setImageBitmaps(bitmaps);
                imgRight.setVisibility(View.VISIBLE);
            }


        });
        // A footer may already exist when a status reply or call event arrived before this data,
        // so the not-started footer is added only when none is shown yet.
        if (footView == null) {
            showFootView(data.getFooter(), STATE_UN_START);
        }
    }


    /**
     * Without a conference id there is no call to ask about.
     */
    private void checkCallStatus() {
        if (!TextUtils.isEmpty(conferenceId)) {
            presenter.getCallStatus(conferenceId);
        }
    }


    /**
     * Footer for a call not yet started; its call button starts the call.
     */
    public View initNormalView(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_multiparty_call_footer, null);
        TextView tv = view.findViewById(R.id.tv_footer);
        View callBtn = view.findViewById(R.id.tv_call);
        tv.setText(SpannableUtil.getArrayBuilder().regular(text));
        callBtn.setOnClickListener(v -> onCallClick(v));
        return view;
    }

    /**
     * Chooses layout, tip text and icon per state, then tags the view with the state as a boxed
     * Integer so showFootView can find and reuse it; an unknown state falls back to the
     * not-started footer.
     */
    public void initFootView(String text, int state) {
        View view;
        switch (state) {
            case STATE_UN_START:
                view = initNormalView(text);
                break;
            case STATE_DOCTOR_FAIL:
                view = createOtherFootView(state, text, tipCanCancel, icWarning);
                break;
            case STATE_CANCEL:
            case STATE_ON_CALL:
                view = createOtherFootView(state, text, tipAbnormal, null);
                break;
            case STATE_CAN_CANCEL:
                view = createOtherFootView(state, text, tipCanCancel, null);
                break;
            case STATE_FINISHED:
                view = createFinishedFootView(text, tipFinished, right);
                break;
            case STATE_PATIENT_NOT_LINE:
            case STATE_TOO_SHORT:
                view = createOtherFootView(state, text, tipAbnormal, icWarning);
                break;
            default:
                view = initNormalView(text);
                break;
        }
        view.setTag(state);
        footView = view;
        // Centered in the FrameLayout; the new view is added alongside the hidden earlier footers
        // rather than replacing them.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layoutFooter.addView(view);
    }

    /**
     * One layout serves the cancelable, on-call, canceled, failed and abnormal states; only the
     * text, tip, optional left icon and action button differ.
     */
    private View createOtherFootView(int state, String content, String tip, Drawable leftIcon) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_multiparty_call_footer_other, null);
        TextView tv = view.findViewById(R.id.tv_footer);
        TextView tvTip = view.findViewById(R.id.tv_footer_tip);
        TextView tvRecall = view.findViewById(R.id.tv_recall);
        tv.setText(SpannableUtil.getArrayBuilder().regular(content));
        tvTip.setText(SpannableUtil.getArrayBuilder().regular(tip));

        if (leftIcon != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; icWarning is shared by several footers and gets the same bounds
            // each time.
            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
            tv.setCompoundDrawables(leftIcon, null, null, null);
        }
        // The label follows the same rule as handleFootClick: cancel while the call can be
        // cancelled or is on, recall otherwise.
        tvRecall.setText(state == STATE_CAN_CANCEL || state == STATE_ON_CALL ? cancelCall : recall);
        tvRecall.setOnClickListener(v -> handleFootClick(state, v));
        return view;
    }

    private View createFinishedFootView(String content, String tip, Drawable leftIcon) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_multiparty_call_footer_other, null);
        TextView tv = view.findViewById(R.id.tv_footer);
        TextView tvTip = view.findViewById(R.id.tv_footer_tip);
        TextView tvRecall = view.findViewById(R.id.tv_recall);
        tv.setText(content);
        // the part between the two '#' becomes a blue clickable link
        String[] parts = Pattern.compile("#").split(tip);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        for (String part : parts) {
            spannableStringBuilder.append(part);
        }
        spannableStringBuilder.setSpan(new ForegroundColorSpan(colorBlue), parts[0].length(), parts[0].length() + parts[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the link opens the diagnosis screen for this patient and topic and closes this
        // screen.
        spannableStringBuilder.setSpan(new SpanClick(this) {
            @Override
            public void onClick(View view) {
                DiagRouter.Companion.jumpIntent("", false, patientId, topicId, "", MultipartyCallActivity.this, -1);
                finish();
            }
        }, parts[0].length(), parts[0].length() + parts[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without the link movement method, taps on the text would not reach the click span.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setText(spannableStringBuilder);
        if (leftIcon != null) {
            leftIcon.setBounds(0, 0, leftIcon.getMinimumWidth(), leftIcon.getMinimumHeight());
            tv.setCompoundDrawables(leftIcon, null, null, null);
        }
        // Recall from the finished footer starts a new call.
        tvRecall.setOnClickListener(v -> onRecallClick(v));
        return view;
    }

    /**
     * Ended states discard the id stored in ConferenceIdSingle; the conferenceId field itself
     * keeps its value.
     */
    private void clearConferenceOnState(int state) {
        for (int i = 0; i < stateCodes.length; i++) {
            if (state == stateCodes[i]) {
                ConferenceIdSingle.getInstance().setInstanceNull();
                break;
            }
        }
    }

    /**
     * Hides the current footer, then shows the footer already built for this state if there is
     * one, else builds it; a reused footer keeps the text it was first built with, so the text
     * argument matters only the first time a state appears.
     */
    private void showFootView(String text, int state) {
        Log.d("++++", "" + state);
        clearConferenceOnState(state);
        if (footView != null) {
            footView.setVisibility(View.GONE);
        }

        int length = layoutFooter.getChildCount();
        for (int i = 0; i < length; i++) {
            View child = layoutFooter.getChildAt(i);
            // Tags are Integers set in initFootView, and equals against the boxed state compares
            // their values.
            if (child.getTag().equals(state)) {
                child.setVisibility(View.VISIBLE);
                footView = child;
                return;
            }
        }

        initFootView(text, state);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                viewLeftLine.startAnim();
                viewRightLine.startAnim();
                break;
            case 0:
                viewLeftLine.stopAnim();
                viewRightLine.stopAnim();
                break;
            case 2:
                viewLeftLine.stopAnimGray();
                viewRightLine.stopAnimGray();
                break;
            default:
                break;
        }

    }


    /**
     * Opens this screen; parseIntent reads the left id back as doctorId and the right id as
     * patientId.
     */
    public static void jumpIntent(Context mContext, String leftId, String rightId, String topicId) {
        Intent intent = new Intent(mContext, MultipartyCallActivity.class);
        intent.putExtra("doctorId", leftId);
        intent.putExtra("patientId", rightId);
        intent.putExtra("topicId", topicId);
        mContext.startActivity(intent);
    }

}
