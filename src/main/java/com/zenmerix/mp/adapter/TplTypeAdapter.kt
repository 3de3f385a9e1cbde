/*
 * Adapts a list of template tabs to rows that show each tab's label and report clicks back to a
 * caller-supplied listener. The adapter reads the caller's list directly, so after that list
 * changes the caller must notify the adapter. Rows are built from the item_tpl_type view binding,
 * and the ViewHolder only holds that binding.
 */
package com.zenmerix.mp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenmerix.mp.databinding.ItemTplTypeBinding
import com.zenmerix.mvp.bean.tpl.TplHeader
import interfaces.RecyclerOnItemClickListener

class TplTypeAdapter(private val listener: RecyclerOnItemClickListener, val data: ArrayList<TplHeader.TplTab>) : RecyclerView.Adapter<TplTypeAdapter.ViewHolder>() {
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.viewBinding.tvType.text = item.label
        // The divider is hidden on the last row only. With three tabs, rows 0 and 1 show it and
        // row 2 does not.
        holder.viewBinding.divide.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE
        holder.viewBinding.root.setOnClickListener {
            // The position is captured when the row is bound, and the listener receives the tapped
            // row view with it.
            listener.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ItemTplTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class ViewHolder(val viewBinding: ItemTplTypeBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
