/*
 * Lists OverItem entries as single text rows showing the herb name and its weight in grams, with
 * the herb id stored on the text view. It is a BaseAdapter that inflates ItemOverBinding rows and
 * reuses them through a holder kept in the row view's tag.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemOverBinding
import com.zenmerix.mp.models.OverItem
import utils.SpannableStringUtils

class OverItemAdapter(private val workList: MutableList<OverItem>, val context: Context) : BaseAdapter() {

    override fun getCount(): Int = workList.size
    override fun getItem(position: Int): Any = workList[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            val binding = ItemOverBinding.inflate(layoutInflater, null, false)
            view = binding.root
            holder = ViewHolder(binding)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        with(holder.viewBinding) {
            // Builds name, a space, weight and "g", so herbName "X" with weight 5 reads "X 5g",
            // and applies the orange colour through the builder before create().
            tvOver.text = SpannableStringUtils.getBuilder(workList[position].herbName)
                .append(" " + workList[position].weight + "g")
                .setForegroundColor(context.resources.getColor(R.color.orange)).create()

            // The tag is the herb id rather than the position, so code that reads this view gets
            // the herb directly.
            tvOver.tag = workList[position].herbId
        }
        return view
    }


    /**
     * Holds the row binding; getView stores it in the row view's tag.
     */
    data class ViewHolder(val viewBinding: ItemOverBinding)
}
