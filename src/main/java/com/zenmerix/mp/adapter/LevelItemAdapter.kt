/*
 * Lists herb grade options with name, price and a check image, reusing the holder kept in each
 * row's tag. The selected flag of each LevelItem controls both the check image and the row's
 * selected state.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.zenmerix.mp.databinding.ItemHerbLevelBinding
import com.zenmerix.mp.models.LevelItem
import com.zenmerix.mp.utils.XLUtil

class LevelItemAdapter(
    private val workList: List<LevelItem>,
    val context: Context
) : BaseAdapter() {
    /**
     * Gives callers read access to the same list the adapter displays.
     */
    val data: List<LevelItem>
        get() = workList

    override fun getCount(): Int = workList.size

    override fun getItem(position: Int): LevelItem {
        return workList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val viewBinding: ItemHerbLevelBinding = ItemHerbLevelBinding.inflate(
                LayoutInflater.from(
                    context
                ), null, false
            )
            view = viewBinding.root
            viewHolder = ViewHolder(viewBinding)
            view.setTag(viewHolder)
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        val item = getItem(position)
        // The check image is removed from layout entirely unless the item is selected.
        viewHolder.viewBinding.imgRight.setVisibility(if (item.selected) View.VISIBLE else View.GONE)
        viewHolder.viewBinding.itemView.setSelected(item.selected)

        viewHolder.viewBinding.tvLvelName.setText(item.levelName)
        // Passes the name view and the item's criterion to XLUtil.herbSign after the name is set.
        XLUtil.herbSign(viewHolder.viewBinding.tvLvelName, context, item.criterion)

        // A unit of "g" is shown as 克 and any other unit is kept as given, e.g. price 0.5 with "g"
        // gives "0.5元/克", and with "kg" gives "0.5元/kg".
        viewHolder.viewBinding.tvLvelPr.setText(item.levelPrice.toString() + "元/" + if ("g" == item.levelUnit) "克" else item.levelUnit)

        return view
    }

    data class ViewHolder(val viewBinding: ItemHerbLevelBinding)
}
