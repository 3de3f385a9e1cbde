/*
 * A scroll view that hides the soft keyboard when its content scrolls while the user is dragging.
 * onTouchEvent records whether the latest event was a move, and onScrollChanged hides the input
 * method only when the vertical offset changed under that flag.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

public class ScrollviewKeyboard extends ScrollView {

    public boolean moving;

    public InputMethodManager inputMethodManager;

    public ScrollviewKeyboard(Context context) {
        this(context, null);
    }

    public ScrollviewKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inputMethodManager =  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public ScrollviewKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideInputMethod() {
        // Skipped before the view is attached, since getWindowToken is null then.
        if (inputMethodManager != null && inputMethodManager.isActive() && getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only vertical changes count; a fling that continues after the finger lifts does not hide
        // the keyboard, because ACTION_UP reset moving to false.
        if (Math.abs(oldt - t) > 0 && moving && inputMethodManager != null && inputMethodManager.isActive()) {
            hideInputMethod();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True only while the latest event is a move; any other action clears it.
        moving = event.getAction() == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(event);
    }
}
