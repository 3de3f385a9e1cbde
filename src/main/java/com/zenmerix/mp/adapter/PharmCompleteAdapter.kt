/*
 * Fills a list of pharmacy rows, each showing a name and a price, and marks the row at selectedPos
 * as selected. Rows are reused through a view-binding holder kept in the root view's tag. Every
 * row's clickable area shares one click listener, which reads the row position from that area's
 * tag.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemCompletePharmBinding
import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean

class PharmCompleteAdapter(val list:List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean>,var selectedPos:Int,val context: Context,val clickListener :View.OnClickListener):BaseAdapter(){
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
       return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view:View
        if (convertView == null){
            val viewbinding = ItemCompletePharmBinding.inflate(LayoutInflater.from(context),null,false)
            holder = ViewHolder(viewbinding)
            viewbinding.root.tag = holder
            view = viewbinding.root
        }else{
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val bean = getItem(position)
        holder.viewBinding.tvName.text = bean.pharmacyName
        holder.viewBinding.tvPrice.text = context.resources.getString(R.string.rmb) + "  " + bean.herbPrice
        // Both the arrow and the row area show as selected only where position equals selectedPos,
        // so a value outside the list, such as -1, selects no row.
        holder.viewBinding.imgRight.isSelected = selectedPos == position
        holder.viewBinding.viewPharm.isSelected = selectedPos == position
        holder.viewBinding.viewPharm.setOnClickListener(clickListener)
        // The shared click listener finds out which row was tapped through this tag, since it is
        // the same listener object for all rows.
        holder.viewBinding.viewPharm.tag = position

        return view
    }
    data class ViewHolder(val viewBinding:ItemCompletePharmBinding)
}
