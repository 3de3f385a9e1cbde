/*
 * Hides the host activity's soft keyboard during vertical scrolls. Every other gesture is ignored,
 * and each boolean callback returns false.
 */
package com.zenmerix.mp.gesture;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenmerix.mp.utils.KeyboardUtil;

public class MyGestureDetector implements GestureDetector.OnGestureListener {
    public Activity activity;

    public MyGestureDetector(Activity activity) {
        this.activity = activity;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous Y minus the current Y, so it is positive when the finger moves
        // toward the top of the screen.
        if (distanceY > 0) { // 向下滑动
            KeyboardUtil.hideInputMethod(activity);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
