/*
 * Binds each MeshInfo to a selectable text cell plus a badge, with checked driving the selection
 * and one shared click listener receiving each cell tagged with its position and this adapter's
 * type.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenmerix.mp.R
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder
import com.zenmerix.mvp.bean.prescribe.MeshInfo

/**
 * Description: 目
 */
class MeshInfoTabAdapter(context: Context, layoutId: Int, datas: MutableList<MeshInfo>, val listener: View.OnClickListener, val type: Int) : CommonAdapter<MeshInfo>(context, layoutId, datas) {

    override fun convert(holder: ViewHolder?, bean: MeshInfo, position: Int) {
        if (holder == null) return
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        val tvAd = holder.getView<TextView>(R.id.tv_ad)
        tvContent.isSelected = bean.checked
        // Format and unit are joined with no separator, so format "10" and unit "g" show as "10g".
        tvContent.text = "${bean.format}${bean.unit}"
        // GONE rather than INVISIBLE, so rows without recommend take no space for the badge.
        tvAd.visibility = if (bean.recommend) View.VISIBLE else View.GONE
        tvContent.tag = position
        tvContent.setTag(R.id.method_type,type)
        tvContent.setOnClickListener(listener)
    }
}
