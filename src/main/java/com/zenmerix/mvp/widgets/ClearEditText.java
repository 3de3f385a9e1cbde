/*
 * An EditText that shows a clear icon at its right end while it holds text and hides the icon when
 * it is empty. Releasing a tap on that icon empties the field and notifies an optional listener.
 * Every constructor installs the TextWatcher that drives the icon, and onTouchEvent finds the
 * icon's area from the padding around the right drawable.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenmerix.im.R;

public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextWatcher();
    }

    public final void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") from a tap on the icon, which
                // hides the icon again.
                if (TextUtils.isEmpty(s.toString())) {
                    hideClearIconOf(ClearEditText.this);
                } else {
                    showClearIconOf(ClearEditText.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void hideClearIcon() {
        // Clears all four compound drawables, not only the right one, so a left, top or bottom
        // drawable set elsewhere goes too.
        setCompoundDrawables(null, null, null, null);
    }

    public static void showClearIconOf(ClearEditText editText) {
        editText.showClearIcon();
    }

    public final void showClearIcon() {
        Drawable clearIcon = getResources().getDrawable(R.drawable.ic_cancel);
        // Bounds are set by hand because setCompoundDrawables, unlike its IntrinsicBounds variant,
        // draws each drawable with the bounds it already has.
        clearIcon.setBounds(0, 0, clearIcon.getMinimumWidth(), clearIcon.getMinimumHeight());
        setCompoundDrawables(null, null, clearIcon, null);
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.x12));
    }

    public static void hideClearIconOf(ClearEditText editText) {
        editText.hideClearIcon();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A tap counts only between the icon's left edge and the plain right padding. With
                // width 300, paddingRight 10, a 24-wide icon and 12 drawable padding,
                // getTotalPaddingRight is 46, so x must lie between 254 and 290.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isInnerWidth) {
                    setText("");
                    if(rightListener != null){
                        rightListener.rightClickListener();
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public EditRightClickListener rightListener;

    public interface EditRightClickListener {
        void rightClickListener();
    }

    public void setRightListener(EditRightClickListener listener) {
        this.rightListener = listener;
    }
}
