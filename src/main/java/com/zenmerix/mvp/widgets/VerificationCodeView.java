/*
 * Turns a text view into a "send verification code" button with a 60-second cooldown. A click
 * calls the registered callback, disables the view and starts an RxJava countdown that writes the
 * remaining seconds into the text each second. On completion or error the view is enabled again
 * and shows the retry text, and dispose cancels a running countdown early. The callback must be
 * set before the first click, and the view stays disabled until changeState enables it.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.zenmerix.mp.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerificationCodeView extends AppCompatTextView implements View.OnClickListener {

    public final static int COUNT = 60; // 60s
    public final static String STATE_WAITING = "waiting";
    public final static String STATE_ENABLE_TRUE = "enableTrue";
    public final static String STATE_ENABLE_FALSE = "enableFalse";

    @BindString(R.string.getVerificationCode)
    public String strAgainGetCode;
    @BindString(R.string.countDownCodeTwo)
    public String strCountDownCode;

    /**
     * Kept from onSubscribe so that dispose can cancel the running countdown.
     */
    public Disposable disposable;
    public VerificationCodeCallback callback;
    /**
     * Last value passed to changeState; null until the first call.
     */
    public String state;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ButterKnife.bind(this);
        setOnClickListener(this);
        // Starts disabled; callers enable it through changeState(STATE_ENABLE_TRUE).
        setEnabled(false);
    }

    public void changeState(String state) {
        this.state = state;
        // Waiting and disabled differ only in the stored state. Neither changes the text, so a
        // running countdown keeps writing its own, and an unknown string only updates state.
        switch (state) {
            case STATE_ENABLE_TRUE:
                setEnabled(true);
                setText(strAgainGetCode);
                break;
            case STATE_ENABLE_FALSE:
            case STATE_WAITING:
                setEnabled(false);
                break;
        }
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Re-enables the view even when no countdown was running.
        changeState(STATE_ENABLE_TRUE);
    }

    public final void startCountDown() {
        // interval emits 0, 1, 2... starting at once; take(61) with map 60-n yields 60 down to 0,
        // so the last tick comes at 60s and completion follows.
        Observable.interval(0, 1L, TimeUnit.SECONDS)
            .take(COUNT + 1)
            .map(aLong -> COUNT - aLong)
            .doOnSubscribe(this::disableOnSubscribe)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    // strCountDownCode is a format string that receives the remaining seconds as a
                    // Long.
                    VerificationCodeView.this.setText(String.format(strCountDownCode, aLong));
                }

                @Override
                public void onError(Throwable e) {
                    changeState(STATE_ENABLE_TRUE);
                }

                @Override
                public void onComplete() {
                    changeState(STATE_ENABLE_TRUE);
                }
            });
    }

    /**
     * Runs at subscription, so the view is already disabled before the first tick.
     */
    private void disableOnSubscribe(Disposable d) throws Exception {
        setEnabled(false);
    }

    public String getState() {
        return this.state;
    }

    @Override
    public void onClick(View v) {
        // The callback fires first; then the waiting state and the countdown keep the button
        // disabled for the cooldown.
        if (callback != null) {
            callback.getVerificationCode();
            changeState(STATE_WAITING);
            startCountDown();
        } else {
            // A click without a callback throws instead of starting a countdown.
            throw new IllegalArgumentException("verificationCallback must be implement");
        }
    }

    public void setVerificationCodeCallback(VerificationCodeCallback callback) {
        this.callback = callback;
    }

    public interface VerificationCodeCallback {

        void getVerificationCode();
    }
}
