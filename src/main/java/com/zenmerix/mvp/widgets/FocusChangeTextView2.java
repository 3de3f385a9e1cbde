/*
 * A text view styled like an input box whose background follows a small set of states: one normal
 * drawable for focused, unfocused, operable and non-operable, and a red-stroked drawable for
 * error. initAttributes reads padding, gravity, single-line, background and text-colour settings
 * from the FocusChangeEditText styleable. It then applies padding, colours and a fixed text size,
 * and calls changeState to set the first background. Focus changes switch between focused and
 * unfocused unless the view is non-operable or in error, and releasing a touch clears an error
 * back to focused.
 */
package com.zenmerix.mvp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenmerix.mp.R;

public class FocusChangeTextView2 extends AppCompatTextView {

    public int borderColor;

    public float strokeWidth;

    public Paint borderPaint;

    public int textColor;

    public boolean showBackground = true;
    public int paddingTop;

    public int paddingBottom;

    public int paddingLeft;

    public int paddingRight;

    /**
     * Current state, one of the STATE_ constants; changeState is the only method that writes it,
     * and onFocusChanged and onTouchEvent read it to decide transitions.
     */
    public int state = STATE_UN_FOCUSED;
    public int defaultPaddingBottom;
    /**
     * Drawable resource chosen by changeState; a state value outside the five constants leaves the
     * previous value in place.
     */
    public int backgroundResId;

    public static final int STATE_FOCUSED = 1;
    public static final int STATE_UN_FOCUSED = 0;
    public static final int STATE_ERROR = -1;
    public static final int STATE_OPTION = 3;      //可操作
    public static final int STATE_UN_OPTION = 2;   //不可操作


    public FocusChangeTextView2(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public FocusChangeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        getInputType();
    }

    public FocusChangeTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Pushes the four padding fields to the view; changing a field has no effect on layout until
     * this runs.
     */
    public final void applyPadding() {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Attribute values are read by raw index into the FocusChangeEditText styleable, so reordering
     * that styleable changes which value each index reads. When attrs is null, side and top
     * padding are zero and bottom padding comes from x10.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        int gravity = 0;
        boolean isSingle = false;
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FocusChangeEditText);
            borderColor = ta.getColor(2, getResources().getColor(com.zenmerix.im.R.color.light_bg));

            strokeWidth = ta.getDimension(3, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x1));

            paddingTop = ta.getDimensionPixelOffset(8, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x8));

            paddingLeft = ta.getDimensionPixelOffset(6, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12));

            paddingRight = ta.getDimensionPixelOffset(7, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12));

            // read but not used
            ta.getDimensionPixelOffset(11, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x17));

            defaultPaddingBottom = ta.getDimensionPixelOffset(10,
                    (int) getResources().getDimension(com.zenmerix.im.R.dimen.x8));

            isSingle = ta.getBoolean(9, false);

            // read but not used
            ta.getBoolean(13, false);

            showBackground = ta.getBoolean(12, true);

            textColor = ta.getColor(15, 0);

            // Bottom padding starts from the styled default, and defaultPaddingBottom keeps that
            // value separately.
            paddingBottom = defaultPaddingBottom;

            // Gravity code: 0 or missing maps to top, 1 to centre, 2 to horizontally centred at
            // the top; any other value keeps the gravity the base view already has.
            gravity = ta.getInt(1, 0);
            // read but not used
            ta.getString(0);

            ta.recycle();

        } else {
            borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
            strokeWidth = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x1);
            paddingTop = 0;
            paddingLeft = 0;
            paddingRight = 0;
            paddingBottom = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x10);
        }


        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(strokeWidth);


        switch (gravity) {
            case 0:
                setGravity(Gravity.TOP);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                break;
            default:
                break;
        }

        // The base constructor already applied any XML padding; this call overwrites it with the
        // four fields.
        applyPadding();
        setHintTextColor(getResources().getColor(com.zenmerix.im.R.color.lbg));
        // A text colour of 0, whether the attribute is missing or explicitly transparent, falls
        // back to slate_grey.
        setTextColor(textColor == 0 ? getResources().getColor(R.color.slate_grey) : textColor);
        if (isSingle) {
            setSingleLine(true);
        }
        // Text size is always set in pixels from x15, replacing any size given in XML.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.zenmerix.im.R.dimen.x15));
        // Applies the background for the current state, which at construction is STATE_UN_FOCUSED.
        changeState(state);
    }

    /**
     * Stores the new state and swaps the background: the four non-error states share bg_4_pg3 and
     * STATE_ERROR uses stroke_red_4_pg3. When showBackground is false the background is removed
     * whatever the state.
     */
    public void changeState(int state) {
        this.state = state;
        switch (state) {
            case STATE_FOCUSED:
            case STATE_UN_FOCUSED:
            case STATE_OPTION:
            case STATE_UN_OPTION:
                backgroundResId = R.drawable.bg_4_pg3;
                break;
            case STATE_ERROR:
                backgroundResId = R.drawable.stroke_red_4_pg3;
                break;
            default:
                break;
        }

        setBackgroundDrawable(showBackground ? getResources().getDrawable(backgroundResId) : null);
    }

    public int getState() {
        return state;
    }

    /**
     * An exception thrown while the base class draws is caught and logged with an empty tag and
     * message, so it does not propagate out of drawing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Log.d("", "");
        }
    }

    /**
     * Focus moves only toggle between focused and unfocused; a non-operable or error state is left
     * as it is, so the error background survives focus changes. STATE_OPTION, by contrast, is
     * replaced on the first focus change.
     */
    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (state != STATE_UN_OPTION && state != STATE_ERROR) {
            changeState(gainFocus ? STATE_FOCUSED : STATE_UN_FOCUSED);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * A finger release while in error resets to focused, removing the red stroke; the event still
     * goes to the base class, so normal click and cursor handling continue.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && state == STATE_ERROR) {
            changeState(STATE_FOCUSED);
        }
        return super.onTouchEvent(event);
    }

}
