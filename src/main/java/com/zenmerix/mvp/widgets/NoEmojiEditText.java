/*
 * An edit text that refuses any inserted chunk containing UTF-16 surrogate characters, which
 * covers characters outside the Basic Multilingual Plane such as most emoji, and caps the content
 * at 15 characters. Every constructor installs the same two filters.
 */
package com.zenmerix.mvp.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class NoEmojiEditText extends AppCompatEditText {
    public NoEmojiEditText(@NonNull Context context) {
        super(context);
        initInputFilter();
    }

    public NoEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initInputFilter();
    }

    public NoEmojiEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInputFilter();
    }

    /**
     * setFilters replaces the whole filter array, so a maxLength from XML is dropped and the limit
     * is always 15.
     */
    public void initInputFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One surrogate anywhere rejects the whole inserted range: pasting two letters
                // followed by an emoji inserts nothing, not just the letters. Returning null
                // accepts the source unchanged.
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    if (type == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(15);
        setFilters(new InputFilter[]{inputFilter, lengthFilter});
    }
}
