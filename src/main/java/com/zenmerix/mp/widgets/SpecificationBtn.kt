/*
 * A selectable option tile: the layout is inflated into this RelativeLayout, and selection is kept
 * only in the text view's selected flag. choose and chooseNot switch that flag together with the
 * check image and the border background, and chosed reads the flag back.
 */
package com.zenmerix.mp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.BtnSpecificationBinding

class SpecificationBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding = BtnSpecificationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setStrs(text: String) {
        binding.tvMinipackage.text = text
    }

    fun choose() {
        binding.tvMinipackage.isSelected = true
        binding.imgRight.visibility = View.VISIBLE
        binding.itemView.background = this.context.resources.getDrawable(R.drawable.stroke_r4_f86d51)
    }

    fun chooseNot() {
        binding.tvMinipackage.setSelected(false)
        binding.imgRight.visibility = View.GONE
        binding.itemView.background =
            this.context.resources.getDrawable(R.drawable.bg_radius4_white)
    }

    /**
     * Reflects the last choose or chooseNot call; before either call, the state is whatever the
     * layout sets.
     */
    fun chosed():Boolean{
        return binding.tvMinipackage.isSelected
    }
}
