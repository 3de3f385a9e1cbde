/*
 * Shows a plain list of strings, one text row per entry, through a classic BaseAdapter that
 * inflates ItemNoPharmBinding rows and reuses them through a ViewHolder kept in each row view's
 * tag.
 */
package com.zenmerix.mp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.zenmerix.mp.databinding.ItemNoPharmBinding

/**
 * 无货  适配器
 */
class NoItemAdapter(private val workList: List<String>, val context: Context) : BaseAdapter() {

    override fun getCount(): Int = workList.size
    override fun getItem(position: Int): String = workList[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        // A new row is inflated with no parent and gets its holder as tag; a recycled convertView
        // is expected to carry that tag, or the cast below throws.
        if (convertView == null) {
            val layoutInflater = LayoutInflater.from(context)
            val binding = ItemNoPharmBinding.inflate(layoutInflater, null, false)
            view = binding.root
            holder = ViewHolder(binding)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // The id is simply the position, so ids are not stable across changes to workList.
        val item = getItem(position)

        with(holder.viewBinding) {
            tvItem.text = item
        }
        return view
    }


    /**
     * Holds the row binding so a recycled row needs no second inflate.
     */
    data class ViewHolder(val viewBinding: ItemNoPharmBinding)
}
