/*
 * Binds each MakingMethod to a selectable text cell in a CommonAdapter list, where the cell's
 * selected state follows bean.checked and one shared click listener handles every cell.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenmerix.mp.R
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder
import com.zenmerix.mvp.bean.prescribe.MakingMethod

/**
 * Description: 炮制法
 */
class MakeMethodTabAdapter(context: Context, layoutId: Int, datas: MutableList<MakingMethod>, val listener: View.OnClickListener, val type: Int) : CommonAdapter<MakingMethod>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: MakingMethod, position: Int) {
        if (holder == null) return
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.isSelected = bean.checked
        tvContent.text = bean.name
        // The listener reads the row from the plain tag and this adapter's type from the
        // R.id.method_type tag, so one listener shared by adapters with different type values can
        // tell which list and row was tapped.
        tvContent.tag = position
        tvContent.setTag(R.id.method_type, type)
        tvContent.setOnClickListener(listener)
    }
}
