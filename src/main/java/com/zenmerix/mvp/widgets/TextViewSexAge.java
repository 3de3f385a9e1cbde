/*
 * A small rounded label showing an age and a sex icon: init sets the background and padding,
 * setAge or setAgeDirect set the text, and setSex puts a male or female icon at its start.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenmerix.im.util.AgeUtil;
import com.zenmerix.mp.R;

public class TextViewSexAge extends AppCompatTextView {
    public TextViewSexAge(Context context) {
        super(context);
        init();
    }

    public TextViewSexAge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewSexAge(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Vertical padding comes from x3 and horizontal from x6, applied through setPadding, which
     * replaces any XML padding.
     */
    public void init() {
        setBackgroundResource(R.drawable.bg_radius10_efefef);
        int paddingTop = getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x3);
        int paddingLeftRight = getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x6);
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingTop);
    }


    /**
     * Shows whatever AgeUtil.convertAge returns for the raw value; setAgeDirect shows the value
     * unchanged.
     */
    public void setAge(String age) {
        setText(AgeUtil.convertAge(age));
    }


    public void setAgeDirect(String age) {
        setText(age);
    }


    /**
     * Sex 0 selects the male icon and every other value the female one. Bounds are set to the
     * drawable's minimum size because setCompoundDrawables uses the drawable's existing bounds,
     * and empty bounds would not show.
     */
    public void setSex(int sex) {
        Drawable drawable = sex == 0 ? getResources().getDrawable(R.drawable.icon_male) : getResources().getDrawable(R.drawable.icon_female);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x2));
    }

    /**
     * Only an exact match with the literal string selects the male icon; anything else, including
     * an empty string, gets the female icon. A null sex throws NullPointerException from equals.
     */
    public void setSex(String sex){
        Drawable drawable = sex.equals("男") ? getResources().getDrawable(R.drawable.icon_male) : getResources().getDrawable(R.drawable.icon_female);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(drawable, null, null, null);
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.zenmerix.im.R.dimen.x2));
    }
}
