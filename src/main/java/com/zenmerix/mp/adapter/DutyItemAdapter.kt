/*
 * Lists duty entries by name in a plain adapter, inflating one binding per new row and reusing the
 * holder stored in the view tag for recycled rows.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.zenmerix.mp.databinding.ItemDutyCopyBinding
import com.zenmerix.mp.models.DutyTimeItem

class DutyItemAdapter(
    private val workList: List<DutyTimeItem>,
    val context: Context
) : BaseAdapter() {
    override fun getCount(): Int {
        return workList.size
    }

    override fun getItem(position: Int): Any {
        return workList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        // A new row is inflated with no parent and left unattached, and later rows reuse this
        // holder through the tag.
        if (convertView == null) {
            val viewBinding: ItemDutyCopyBinding = ItemDutyCopyBinding.inflate(
                LayoutInflater.from(
                    context
                ), null, false
            )
            view = viewBinding.root
            viewHolder = ViewHolder(viewBinding)
            view.setTag(viewHolder)
        } else {
            view = convertView
            viewHolder = view.getTag() as ViewHolder
        }
        // Name and selected flag are set on every bind, so a recycled row never keeps the previous
        // entry's state.
        viewHolder.viewBinding.tvDutyName.setText(workList[position].dutyName)
        viewHolder.viewBinding.tvDutyName.setSelected(workList[position].selected)

        return view
    }

    data class ViewHolder(val viewBinding: ItemDutyCopyBinding)
}
