/*
 * An EditText that shows its state through a background drawable rather than a drawn line: a
 * red-stroked background for errors, a plain one otherwise, and none while not editable. init
 * reads the same styleable set as FocusChangeEditText for padding, spacing, gravity, text color
 * and allowed characters, then applies the background for the starting state. Focus and touch
 * events move between states via changeState. setEdit and setUnEdit switch between a boxed,
 * fixed-width look and a bare, wrap-content look by changing padding, margins and width.
 */
package com.zenmerix.mvp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenmerix.mp.R;

/**
 * 根据状态切换背景的自定义EditText
 */
public class FocusChangeEditText2 extends AppCompatEditText {

    public static final int STATE_ERROR = -1;
    public static final int STATE_UN_FOCUSED = 0;
    public static final int STATE_FOCUSED = 1;
    public static final int STATE_UN_OPTION = 2;
    public static final int STATE_OPTION = 3;

    public int state = STATE_UN_FOCUSED;
    /**
     * Affects only the background; whether typing is possible is controlled separately, through
     * the input type, by setEditable.
     */
    public boolean editable = true;
    public int backgroundRes;

    public int borderColor;//边框颜色
    public float borderWidth;//边框宽度
    public int paddingTop, paddingBottom, paddingLeft, paddingRight;
    public int extraLineSpacing;
    public int baseLineSpacing;
    public boolean useExtraSpacing = false;
    public int inputType;
    public Paint borderPaint;
    public int textColor;//字体颜色
    /**
     * When null or empty, any character can be typed; otherwise a DigitsKeyListener limits input
     * to these characters.
     */
    public String digits;//可输入的字符

    public FocusChangeEditText2(Context context) {
        super(context);
        init(context, null);
        inputType = getInputType();
    }

    public FocusChangeEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // The input type is recorded in each constructor, after init where one runs.
        // setEditable(true) restores this saved value.
        inputType = getInputType();
    }

    public FocusChangeEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the other two constructors, this one does not call init, so styled attributes,
        // padding, text styling and the starting background are not applied.
        inputType = getInputType();
    }

    public final void applyPadding() {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 属性初始化
     */
    public final void init(Context context, AttributeSet attrs) {
        boolean singleLine;
        int gravity = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FocusChangeEditText);
            borderColor = typedArray.getColor(R.styleable.FocusChangeEditText_editBorderColor, getResources().getColor(com.zenmerix.im.R.color.light_bg));
            borderWidth = typedArray.getDimension(R.styleable.FocusChangeEditText_editBorderWidth, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x1));
            paddingTop = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingTop, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x8));
            paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingLeft, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12));
            paddingRight = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingRight, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12));
            extraLineSpacing = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editExtraLineSpacing, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x17));
            baseLineSpacing = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editBaseLineSpacing, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x8));
            singleLine = typedArray.getBoolean(R.styleable.FocusChangeEditText_editSingleLine, false);
            useExtraSpacing = typedArray.getBoolean(R.styleable.FocusChangeEditText_editUseExtraSpacing, false);
            editable = typedArray.getBoolean(R.styleable.FocusChangeEditText_editEditable, true);
            textColor = typedArray.getColor(R.styleable.FocusChangeEditText_editTextColor, 0);
            // With attributes, the bottom padding always equals the base line spacing;
            // editPaddingBottom is not read here.
            paddingBottom = baseLineSpacing;
            gravity = typedArray.getInt(R.styleable.FocusChangeEditText_editGravity, 0);
            digits = typedArray.getString(R.styleable.FocusChangeEditText_digits);
            typedArray.recycle();
        } else {
            borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
            borderWidth = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x1);
            paddingTop = 0;
            paddingLeft = 0;
            paddingRight = 0;
            paddingBottom = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x10);
            // Without attributes, textColor stays 0, digits stays null and gravity stays 0, so the
            // view gets slate_grey text, unrestricted input and Gravity.TOP.
            singleLine = false;
        }
        //初始化画笔
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        switch (gravity) {
            case 0:
                setGravity(Gravity.TOP);
                break;
            case 1:
                setGravity(Gravity.CENTER);
                break;
            case 2:
                setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }

        applyPadding();
        setHintTextColor(getResources().getColor(com.zenmerix.im.R.color.lbg));
        // A textColor of 0 counts as unset, so an attribute color with the value 0 also ends up as
        // slate_grey.
        setTextColor(textColor == 0 ? getResources().getColor(R.color.slate_grey) : textColor);
        setSingleLine(singleLine);
        if (!TextUtils.isEmpty(digits))
            setKeyListener(DigitsKeyListener.getInstance(digits));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.zenmerix.im.R.dimen.x15));
        // Extra spacing is added on top of the base: a base of 8px and an extra of 17px give 25px
        // between lines, or just 8px when useExtraSpacing is false.
        setLineSpacing(useExtraSpacing ? baseLineSpacing + extraLineSpacing : baseLineSpacing, 1.0f);
        // Runs after editable has been read, so a view declared not editable starts with no
        // background.
        changeState(state);
    }

    public void changeState(int state) {
        this.state = state;
        // Only the error state has its own drawable; the four other states share one, and an
        // unknown value keeps the previous drawable.
        switch (state) {
            //输入错误状态
            case STATE_ERROR:
                backgroundRes = R.drawable.stroke_red_4_pg3;
                break;
            //未获取焦点状态
            case STATE_UN_FOCUSED:
            //获取焦点状态
            case STATE_FOCUSED:
            //不可用状态
            case STATE_UN_OPTION:
            case STATE_OPTION:
                backgroundRes = R.drawable.bg_4_pg3;
                break;
            default:
                break;
        }
        // A view that is not editable has no background in any state, including error.
        setBackgroundDrawable(editable ? getResources().getDrawable(backgroundRes) : null);
    }


    /**
     * @return 获取是否可编辑状态
     */
    public boolean isEditable() {
        // Reads the input type rather than the editable field; setEdit and setUnEdit change only
        // the field, so they don't affect this result.
        return getInputType() != InputType.TYPE_NULL;
    }

    public int getState() {
        return state;
    }

    public void setEditable(boolean editable) {
        if (editable) {
            setInputType(inputType);
            // setInputType installs a key listener for the new type, which replaces any
            // DigitsKeyListener, so the character limit is applied again afterwards.
            if (!TextUtils.isEmpty(digits))
                setKeyListener(DigitsKeyListener.getInstance(digits));
        } else {
            setInputType(InputType.TYPE_NULL);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignored) {
            Log.d("", "");
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Unlike FocusChangeEditText, an error here survives losing focus; only a released tap or
        // an explicit changeState clears it.
        if (state == STATE_UN_OPTION || state == STATE_ERROR) {
            return;
        }
        changeState(focused ? STATE_FOCUSED : STATE_UN_FOCUSED);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (state == STATE_ERROR) {
                changeState(STATE_FOCUSED);
            }
        }
        return super.onTouchEvent(event);
    }

    public void setUnEdit() {
        // The field is set before changeState so that the background is removed in the current
        // state.
        editable = false;
        changeState(state);
        paddingLeft = 0;
        paddingRight = 0;
        applyPadding();
        // The view must already have layout params of type MarginLayoutParams; otherwise the cast
        // throws ClassCastException, or null params throw NullPointerException.
        ViewGroup.MarginLayoutParams rbp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        rbp.setMargins(0, 0, 0, 0);
        rbp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(rbp);
    }

    public void setEdit() {
        editable = true;
        changeState(state);
        // The editable look uses dimen x12 horizontal padding, x16 side margins and a fixed width
        // of dimen x64, replacing the zero padding, zero margins and wrap-content width set by
        // setUnEdit.
        int padding = getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x12);
        int margin = getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x16);
        paddingLeft = padding;
        paddingRight = padding;
        applyPadding();
        ViewGroup.MarginLayoutParams spp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        spp.setMargins(margin, 0, margin, 0);
        spp.width = getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x64);
        setLayoutParams(spp);
    }
}
