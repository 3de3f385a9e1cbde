/*
 * Shows quick-pharmacy entries in a RecyclerView. Each row loads the bean's logo as a square image
 * and shows the bean's name and description. A tap on a row is passed to the supplied listener
 * together with the row position. The adapter reads the caller's list directly, so a caller that
 * changes the list must also notify the adapter.
 */
package com.zenmerix.mvp.adapter.prescribe

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zenmerix.imgloaderlib.ImgLoadUtil
import com.zenmerix.mp.databinding.ItemTimelinessQuickPharmacyBinding
import com.zenmerix.mvp.bean.prescribe.QuickerPharmacyBean

import interfaces.RecyclerOnItemClickListener

class TimelinessQuickPharmacyAdapter(
    val context: Context,
    val data: ArrayList<QuickerPharmacyBean>,
    private val onRecyclerOnItemClickListener: RecyclerOnItemClickListener
) : RecyclerView.Adapter<TimelinessQuickPharmacyAdapter.ViewHolder>() {


    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        ImgLoadUtil.loadDefaultSquare(context, bean.logo, holder.viewBinding.imgIcon)
        holder.viewBinding.tvPharmacyName.text = bean.name
        holder.viewBinding.tvHerbDesc.text = bean.desc

        // The position is captured when the row is bound, so it only matches data while the list
        // is unchanged since that bind.
        holder.viewBinding.root.setOnClickListener {
            onRecyclerOnItemClickListener.onItemClick(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTimelinessQuickPharmacyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(
        val viewBinding: ItemTimelinessQuickPharmacyBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
