/*
 * Lists herbs whose weight is not supported and offers a lower weight and, when present, a higher
 * one as radio buttons. The unit for each row comes from the herb in workList with the same
 * herbId. The chosen weight and button index are written back into the Unsupport item, so each
 * choice is kept in supplist itself rather than in the recycled row views.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton
import com.zenmerix.mp.databinding.ItemUnSupportBagBinding
import com.zenmerix.mp.models.Unsupport
import com.zenmerix.mvp.bean.editherb.InputHerb

class SupportItemAdapter(workList:List<InputHerb>, val context:Context, val supplist:List<Unsupport>):BaseAdapter(){

    val workList = workList
    override fun getCount(): Int {
        return supplist.size
    }

    override fun getItem(position: Int): Unsupport {
        return supplist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view:View
        if (convertView == null){
            val viewBinding = ItemUnSupportBagBinding.inflate(LayoutInflater.from(context),null,false)
            view = viewBinding.root
            holder = ViewHolder(viewBinding)
            view.tag = holder
        }else{
            view = convertView
            holder = view.tag as ViewHolder
        }
        val item = getItem(position)

        val herb = workList.find { it.herbId == item.herbId }
        // A herb that has no match in workList falls back to the unit g.
        val unit = herb?.unit ?: "g"
        holder.viewBinding.tvTitle.text = item.title
        holder.viewBinding.tvTitleSuffix.text = "(不支持${item.weight}${unit})"
        holder.viewBinding.rbtn1.text = item.floorWeight + unit
        if (item.ceilWeight.isEmpty()){
            holder.viewBinding.rbtn2.visibility = View.GONE
        }else{
            holder.viewBinding.rbtn2.visibility = View.VISIBLE
            holder.viewBinding.rbtn2.text = item.ceilWeight + unit
        }

        holder.viewBinding.rg.setOnCheckedChangeListener { radioGroup, i ->
            when(i){
                holder.viewBinding.rbtn1.id ->{
                    supplist[position].storeNewWeight = item.floorWeight
                    supplist[position].checkIndex = 0
                }
                holder.viewBinding.rbtn2.id ->{
                    supplist[position].storeNewWeight = item.ceilWeight
                    supplist[position].checkIndex = 1
                }
                else -> {}
            }
        }
        // The listener is set before these two steps. Clearing first makes the next check a real
        // change even when that button was already checked, so the listener then stores the
        // weight; for example, a null checkIndex checks button 0, storing floorWeight and index 0.
        // The clear itself reports -1, which the else branch ignores.
        holder.viewBinding.rg.clearCheck()
        (holder.viewBinding.rg.getChildAt(item.checkIndex ?: 0) as RadioButton).isChecked = true
        return view
    }
    data class ViewHolder(val viewBinding:ItemUnSupportBagBinding)
}
