/*
 * Animates a WaveView with two ObjectAnimators played together in one AnimatorSet. One scrolls the
 * wave sideways without end and the other swells and settles its height without end. Both set
 * WaveView properties by name, so WaveView needs setters for those names. The set is built in the
 * constructor; start runs both and cancel ends them.
 */
package com.zenmerix.mp.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.zenmerix.mp.widgets.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the wave scrolls sideways without end and its height swells and settles.
 * The view's "waveShiftRatio" and "amplitudeRatio" float properties are driven by name.
 */
public class WaveHelper {
    private final WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
        List<Animator> animators = new ArrayList<>();

        // The shift goes from 0 to 1 every second and then restarts from 0; the linear
        // interpolator keeps the sideways speed even.
        ObjectAnimator shift = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        shift.setRepeatCount(ValueAnimator.INFINITE);
        shift.setDuration(1000);
        shift.setInterpolator(new LinearInterpolator());
        animators.add(shift);

        // With REVERSE, the amplitude rises from 0.0001 to 0.05 over five seconds and falls back
        // over the next five, so one swell takes ten seconds.
        ObjectAnimator amplitude = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitude.setRepeatCount(ValueAnimator.INFINITE);
        amplitude.setRepeatMode(ValueAnimator.REVERSE);
        amplitude.setDuration(5000);
        amplitude.setInterpolator(new LinearInterpolator());
        animators.add(amplitude);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
    }

    public void start() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void cancel() {
        if (animatorSet != null) {
            // end() stops both animators, and a later start() runs the same set again.
            animatorSet.end();
        }
    }
}
