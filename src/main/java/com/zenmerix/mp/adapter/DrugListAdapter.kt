/*
 * Backs a ListView of drugs and reuses rows through a ViewHolder kept in each row's tag. Each row
 * is filled with name, maker, specification·category, price and type from the item at that
 * position. Both action buttons share one listener and carry the drug in their tag for it to read.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemDrugListBinding
import com.zenmerix.mvp.bean.prescribe.TcmppHerb

class DrugListAdapter(
    private val list: List<TcmppHerb>,
    val context: Context,
    private val clickListener: View.OnClickListener
) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): TcmppHerb = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    data class ViewHolder(val viewBinding: ItemDrugListBinding)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder

        var convert = convertView
        if (convert == null) {
            // The row is inflated without a parent, and the list attaches it after getView
            // returns.
            val viewBinding = ItemDrugListBinding.inflate(LayoutInflater.from(context), null, false)
            view = viewBinding.root
            viewHolder = ViewHolder(viewBinding)
            view.tag = viewHolder
        } else {
            view = convert
            // A recycled row still holds the ViewHolder set when it was first inflated, so its
            // views are rebound to the new item below.
            viewHolder = convert.tag as ViewHolder
        }

        val item = getItem(position)

        viewHolder.viewBinding.run {
            tvDrugTitle.text = item.standardName
            tvDrugContent.text = item.company
            tvDrugCate.text = item.specification + "·" + item.category
            tvPrice.text = context.resources.getString(R.string.rmb) + item.price

            tvDetail.tag = item
            tvDetail.setOnClickListener(clickListener)

            tvAddTo.tag = item
            tvAddTo.setOnClickListener(clickListener)

            // A drugType of 1 shows 中成药, and every other value shows 西药.
            tvDrugType.text = if (item.drugType.toInt() == 1) "中成药" else "西药"
        }

        return view
    }
}
