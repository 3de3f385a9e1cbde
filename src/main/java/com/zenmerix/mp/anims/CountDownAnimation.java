/*
 * Runs a seconds countdown on a layout through the Animation contract. Each frame hides the
 * auth-code button, shows the countdown layout and decrements the displayed number. Completion or
 * stop resets the count, hides the countdown and shows the button again, enabled.
 */
package com.zenmerix.mp.anims;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmerix.mp.R;

/**
 * 倒计时指的动画
 **/
public class CountDownAnimation extends Animation {

    /**
     * 动画休眠时间
     **/
    public int interval;
    public Button authCodeButton;
    public LinearLayout resetCheckCodeLayout;
    public int totalSeconds = 60;
    public int remainingSeconds = 60;
    public TextView timeText;

    public CountDownAnimation(RelativeLayout layout, int interval) {
        this.interval = interval;
        authCodeButton = layout.findViewById(R.id.btn_get_authcode);
        resetCheckCodeLayout = layout.findViewById(R.id.reset_checkcode);
        timeText = layout.findViewById(R.id.time);
    }

    @Override
    public void animate() {
        if (authCodeButton.isShown()) {
            authCodeButton.setVisibility(View.GONE);
        }
        if (!resetCheckCodeLayout.isShown()) {
            resetCheckCodeLayout.setVisibility(View.VISIBLE);
        }
        // The count is decremented before it is displayed. From 60, the first frame shows 59 and
        // the 60th shows 0, and isComplete() then turns true.
        remainingSeconds--;
        timeText.setText(remainingSeconds + "");
    }

    @Override
    public void complete() {
        // Resetting to totalSeconds lets the same instance run a fresh countdown the next time it
        // is executed.
        remainingSeconds = totalSeconds;
        timeText.setText(totalSeconds +"");
        resetCheckCodeLayout.setVisibility(View.GONE);
        authCodeButton.setEnabled(true);
        authCodeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void stop() {
        complete();
    }

    @Override
    public boolean isComplete() {
        // Uses <= so that a count already at or below zero counts as finished.
        return remainingSeconds <= 0;
    }

    @Override
    public int getInterval() {
        return interval;
    }
}
