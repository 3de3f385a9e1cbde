/*
 * Edit text whose init block runs after the superclass applies its attributes, so it always
 * replaces any styled background with a fixed drawable and sets a fixed hint color.
 */
package com.zenmerix.mvp.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.zenmerix.mp.R

class XLEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = com.zenmerix.im.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        background = resources.getDrawable(R.drawable.bg_4_pg3)
        setHintTextColor(resources.getColor(com.zenmerix.im.R.color.lbg))
    }
}
