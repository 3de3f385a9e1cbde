/*
 * Draws a fixed number of rows, one per line in the herb detail, and nothing but a divider in
 * each. The row count comes from the constructor, and each item is simply its own position.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.zenmerix.mp.databinding.ItemLineHerbBinding

/**
 *  中药详情，显示处方对应的所拥有的归经划线
 */
class LineItemAdapter(
    val context: Context,
    val lines: Int
) : BaseAdapter() {
    /**
     * Zero lines gives an empty list.
     */
    override fun getCount(): Int {
        return lines
    }

    /**
     * There is no backing data, so the position itself is the item.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        lateinit var view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val viewBinding: ItemLineHerbBinding = ItemLineHerbBinding.inflate(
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
        // Visibility is reset first because a view recycled from the last row would still be
        // invisible.
        viewHolder.viewBinding.viewLine.setVisibility(View.VISIBLE)
        // With 3 lines, rows 0 and 1 show the line and row 2 hides it while keeping its space.
        if (position == lines - 1) { //最后一条不显示划线
            viewHolder.viewBinding.viewLine.setVisibility(View.INVISIBLE) //界面隐藏但是占位
        }

        return view
    }

    data class ViewHolder(val viewBinding: ItemLineHerbBinding)
}
