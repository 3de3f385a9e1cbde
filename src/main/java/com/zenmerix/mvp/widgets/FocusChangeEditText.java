/*
 * An EditText that draws one underline along its bottom edge in place of the default background,
 * colored by a small state machine: unfocused, focused, error, disabled and re-enabled. init reads
 * styled attributes for the line's color and width, padding, line spacing, single-line mode and
 * gravity. Focus and touch events move between states through changeState, which recolors the
 * paint and redraws. setEditable turns editing off by setting the input type to TYPE_NULL and
 * turns it on by restoring the type saved at construction.
 */
package com.zenmerix.mvp.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenmerix.mp.R;

/**
 * 点击下划线改变颜色的自定义EditText
 */
public class FocusChangeEditText extends AppCompatEditText {

    public static final int STATE_ERROR = -1;
    public static final int STATE_UN_FOCUSED = 0;
    public static final int STATE_FOCUSED = 1;
    public static final int STATE_UN_OPTION = 2;
    public static final int STATE_OPTION = 3;
    /**
     * Holds one of the STATE_ constants; changeState is the only method in this class that assigns
     * it.
     */
    public int state = STATE_UN_FOCUSED;
    public boolean showLine = true;
    //画笔
    public Paint borderPaint;
    //边框颜色
    public int borderColor;
    //边框宽度
    public float borderWidth;

    /**
     * init sets these and applyPadding pushes them to the view after the base constructor has run,
     * so they replace any padding given through the standard XML padding attributes.
     */
    public int paddingTop, paddingBottom, paddingLeft, paddingRight, lineSpacing;
    public boolean singleLine;
    public int inputType;

    public FocusChangeEditText(Context context) {
        super(context);
        init(context, null);
        inputType = getInputType();
    }

    public FocusChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // The input type is recorded in each constructor, after init. setEditable(true)
        // restores this saved value.
        inputType = getInputType();
    }

    public FocusChangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        inputType = getInputType();
    }

    public final void applyPadding() {
        super.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 属性初始化
     *
     * @param context 上下文
     * @param attrs   自定义属性
     */
    public final void init(Context context, AttributeSet attrs) {
        // Stays 0 when there are no attributes, so a view created in code gets Gravity.TOP.
        int gravity = 0;
        //自定义属性取值
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FocusChangeEditText);
            borderColor = typedArray.getColor(R.styleable.FocusChangeEditText_editBorderColor, getResources().getColor(com.zenmerix.im.R.color.light_bg));
            // The default width of 0.5dp comes out as 1px on a display with density 2.0.
            borderWidth = typedArray.getDimension(R.styleable.FocusChangeEditText_editBorderWidth, dpToPx(0.5f));
            paddingTop = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingTop, 0);
            // The defaults differ by path: with attributes, bottom padding and line spacing fall
            // back to dimen x9; with no attributes, to x12.
            paddingBottom = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingBottom, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x9));
            paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingLeft, 0);
            paddingRight = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editPaddingRight, 0);
            lineSpacing = typedArray.getDimensionPixelOffset(R.styleable.FocusChangeEditText_editLineSpacing, (int) getResources().getDimension(com.zenmerix.im.R.dimen.x9));
            singleLine = typedArray.getBoolean(R.styleable.FocusChangeEditText_editSingleLine, false);
            gravity = typedArray.getInt(R.styleable.FocusChangeEditText_editGravity, 0);
            typedArray.recycle();
        } else {
            borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
            borderWidth = dpToPx(0.5f);
            paddingTop = 0;
            paddingLeft = 0;
            paddingRight = 0;
            paddingBottom = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12);
            singleLine = false;
            lineSpacing = (int) getResources().getDimension(com.zenmerix.im.R.dimen.x12);
        }
        //初始化画笔
        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // editGravity 0 maps to TOP, 1 to CENTER and 2 to top with horizontal centering; any other
        // value keeps the gravity the base class set.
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
        setHighlightColor(getResources().getColor(com.zenmerix.im.R.color.light_bg));
        setHintTextColor(getResources().getColor(com.zenmerix.im.R.color.cool_grey));
        setSingleLine(singleLine);
        setLineSpacing(lineSpacing, 1.0f);
    }

    public void changeState(int state) {
        this.state = state;
        // A value outside the five constants is still stored but leaves borderColor unchanged.
        switch (state) {
            //输入错误状态
            case STATE_ERROR:
                borderColor = getResources().getColor(com.zenmerix.im.R.color.main_color_orange);
                break;
            //未获取焦点状态
            case STATE_UN_FOCUSED:
                borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
                break;
            //获取焦点状态
            case STATE_FOCUSED:
                borderColor = getResources().getColor(R.color.slate_grey);
                break;
            //不可用状态
            case STATE_UN_OPTION:
                borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
                // The disabled state greys out the hint as well; only STATE_OPTION sets the hint
                // back to cool_grey.
                setHintTextColor(getResources().getColor(com.zenmerix.im.R.color.light_bg));
                break;
            case STATE_OPTION:
                borderColor = getResources().getColor(com.zenmerix.im.R.color.light_bg);
                setHintTextColor(getResources().getColor(com.zenmerix.im.R.color.cool_grey));
                break;
            default:
                break;
        }
        //更改画笔中配置的颜色
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        //重新进行绘制
        postInvalidate();
    }
    /**
     * @return 获取是否可编辑状态
     */
    public boolean isEditable() {
        // Reads the current input type, so the result reflects setEditable and also any
        // setInputType call made elsewhere.
        return getInputType() != InputType.TYPE_NULL;
    }

    public int getState() {
        return state;
    }

    /**
     * 设置是否显示下划线（默认显示）
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        postInvalidate();
    }

    /**
     * @param editable 设置是否可编辑（影响的是InputType）
     */
    public void setEditable(boolean editable) {
        // true restores the type saved right after init, not the type in effect just before
        // editing was turned off.
        setInputType(editable ? inputType : InputType.TYPE_NULL);
    }

    public boolean isShowLine() {
        return showLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (showLine) {
                // Because the canvas is already translated by the scroll position when onDraw
                // runs, adding the scroll offset keeps the line on the visible bottom edge while
                // the text scrolls.
                float luY = getScrollY();
                luY += getHeight();
                //绘制下划线
                canvas.drawLine(getScrollX(), luY, getScrollX() + getWidth(), luY, borderPaint);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Once disabled, focus changes leave the state alone until changeState is called with
        // another value.
        if (state == STATE_UN_OPTION) {
            return;
        }
        if (focused) {
            // Gaining focus keeps an error visible, but losing focus resets even an error to
            // unfocused.
            if (state == STATE_ERROR) {
                return;
            }
            changeState(STATE_FOCUSED);
        } else {
            changeState(STATE_UN_FOCUSED);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //去掉默认的背景
        if (Build.VERSION.SDK_INT >= 16) {
            // The default EditText background is cleared on every size change, leaving the drawn
            // underline as the only bottom decoration; setBackground exists from API 16, and older
            // levels use the deprecated setter.
            setBackground(null);
        } else {
            //noinspection deprecation
            setBackgroundDrawable(null);
        }
    }

    public final float dpToPx(final float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap released while in error moves to focused before the base class handles the
            // touch.
            if (state == STATE_ERROR) {
                changeState(STATE_FOCUSED);
            }
        }
        return super.onTouchEvent(event);
    }
}
