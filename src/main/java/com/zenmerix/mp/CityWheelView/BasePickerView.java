/*
 * Shows a panel that slides up from the bottom of an Activity's content view and slides back down
 * to close. The constructor inflates a full-size root that holds contentContainer, which
 * subclasses fill. show adds the root to the content view and animates the container in. dismiss
 * animates the container out and removes the root on the next frame. isShowing is true while the
 * root has a parent, so a repeated show does nothing, and neither does a dismiss while a close is
 * already running.
 */
package com.zenmerix.mp.CityWheelView;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.zenmerix.mp.databinding.LayoutBasepickerviewBinding;

/**
 * Bottom sheet picker shown over the activity's content: layout_basepickerview is added to the
 * activity's content view, and subclasses inflate their own views into contentContainer. Touching
 * outside the content closes it. The context must be an Activity.
 */
public class BasePickerView {
    /**
     * Length in milliseconds of both the slide-in and the slide-out.
     */
    private static final long ANIMATION_DURATION = 250;

    protected Context context;
    protected ViewGroup contentContainer;
    private final ViewGroup decorView;
    private final ViewGroup rootView;
    /**
     * True from the start of the slide-out until the root is removed; it turns away a second
     * dismiss that arrives during the animation.
     */
    private boolean dismissing;

    public BasePickerView(Context context) {
        this.context = context;
        // The cast to Activity means any other Context throws ClassCastException here, before
        // anything is inflated.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // Passing the content view with attach false gives the root proper layout params without
        // adding it; show attaches it later.
        LayoutBasepickerviewBinding binding = LayoutBasepickerviewBinding.inflate(LayoutInflater.from(context), decorView, false);
        rootView = binding.getRoot();
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = binding.contentContainer;
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Touches on the content stay there; a touch anywhere else closes the picker.
        contentContainer.setClickable(true);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN closes, so one touch sequence causes one dismiss. Returning
                // true takes the whole sequence, so touches outside the panel never reach the
                // views behind the full-size root.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Searches only inside contentContainer, so subclasses find their own views and not the
     * activity's.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        // Moves from one container height below its resting place (fromY 1, relative to itself) up
        // to 0.
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIMATION_DURATION);
        contentContainer.startAnimation(in);
    }

    public void dismiss() {
        if (dismissing || !isShowing()) {
            return;
        }
        dismissing = true;
        // The reverse of show: from 0 down to one full container height.
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        out.setDuration(ANIMATION_DURATION);
        // Keeps the container at its end position, off screen, until the root is removed on the
        // next frame.
        out.setFillAfter(true);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view from inside its own animation callback is deferred to the next frame.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the finished animation so the next show starts from a fresh
                        // state. dismissing is reset only after removal, so a dismiss can run
                        // again after the next show.
                        contentContainer.clearAnimation();
                        decorView.removeView(rootView);
                        dismissing = false;
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(out);
    }
}
