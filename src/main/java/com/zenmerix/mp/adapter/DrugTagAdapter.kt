/*
 * Binds each CommonDrug to a clickable tag that shows its herb name and is enabled according to
 * the drug's enable flag. The shared click listener reads the row position from the view's
 * R.id.drugTagBean tag.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenmerix.mp.R
import com.zenmerix.mp.models.CommonDrug
import com.zenmerix.mp.widgets.recyclerview.CommonAdapter
import com.zenmerix.mp.widgets.recyclerview.base.ViewHolder

class DrugTagAdapter(
    context: Context,
    layoutId: Int,
    list: List<CommonDrug>,
    private val clickListener: View.OnClickListener
) : CommonAdapter<CommonDrug>(context, layoutId, list) {

    override fun convert(holder: ViewHolder?, drug: CommonDrug?, position: Int) {
        if (holder == null) return

        // A null drug leaves whatever the view held from an earlier bind.
        if (null != drug) {
            // 普通tag
            val tvDrugTag = holder.getView<TextView>(R.id.tv_drug_tt)
            tvDrugTag.text = drug.herbName
            tvDrugTag.isEnabled = drug.enable
            // 为每个item设置位置
            tvDrugTag.setTag(R.id.drugTagBean, position)
            tvDrugTag.setOnClickListener(clickListener)
        }
    }
}
