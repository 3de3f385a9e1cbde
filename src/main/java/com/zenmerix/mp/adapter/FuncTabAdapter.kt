/*
 * Binds Child items into function tab text views for a shared CommonAdapter, handing every tab the
 * same click listener.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenmerix.mp.R
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder
import com.zenmerix.mvp.bean.Child

class FuncTabAdapter(
    private val context: Context,
    layoutId: Int,
    list: List<Child>,
    private val clickListener: View.OnClickListener
) :
    CommonAdapter<Child>(context, layoutId, list) {

    public override fun convert(holder: ViewHolder?, funcBean: Child?, position: Int) {
        holder ?: return

        if (null != funcBean) {
            val tvFunc = holder.getView<View>(R.id.tv_func) as TextView
            tvFunc.text = funcBean.label
            tvFunc.isSelected = funcBean.selected
            // The bean is stored in the tag so that the shared click listener can tell which tab
            // was tapped.
            tvFunc.tag = funcBean
            tvFunc.setOnClickListener(clickListener)
            val lp = tvFunc.layoutParams as ViewGroup.MarginLayoutParams
            // Only the last tab gets the x14 end margin, and every other tab is reset to 0 so that
            // recycled views lose an old margin.
            lp.marginEnd = if (position == mDatas.size - 1) {
                context.resources.getDimension(R.dimen.x14).toInt()
            } else {
                0
            }
            tvFunc.layoutParams = lp
        }
    }
}
