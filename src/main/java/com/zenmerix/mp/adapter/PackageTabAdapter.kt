/*
 * Binds each PackageInfo to a selectable text cell whose selection follows checked, routing taps
 * to one shared click listener.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenmerix.mp.R
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder
import com.zenmerix.mvp.bean.prescribe.PackageInfo

/**
 * Description: 包装规格
 */
class PackageTabAdapter(context: Context, layoutId: Int, datas: MutableList<PackageInfo>, val listener: View.OnClickListener) : CommonAdapter<PackageInfo>(context, layoutId, datas) {
    override fun convert(holder: ViewHolder?, bean: PackageInfo, position: Int) {
        if (holder == null) return
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.isSelected = bean.checked
        tvContent.text = bean.name
        // Only the position is tagged; unlike the other tab adapters there is no method_type tag,
        // so the listener cannot read a type from it.
        tvContent.tag = position
        tvContent.setOnClickListener(listener)
    }
}
