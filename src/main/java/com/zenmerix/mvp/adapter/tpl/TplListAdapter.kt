/*
 * Shows prescription templates in a RecyclerView and forwards row taps to the supplied listener by
 * position. For each row it builds the herb text, colouring it orange when the bean is selected
 * and cool grey otherwise. Parts of the name that match pattern are highlighted. The type badge
 * gets a colour that depends on the template type. Because pattern is a var, a caller can change
 * it and then rebind the rows to refresh the highlighting.
 */
package com.zenmerix.mvp.adapter.tpl

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemTplListBinding
import com.zenmerix.mvp.bean.template.TemplateBean

import interfaces.RecyclerOnItemClickListener

import utils.SpannableStringUtils
import utils.SpannableUtil

class TplListAdapter(
    private val context: Context,
    private val itemClickListener: RecyclerOnItemClickListener,
    val data: ArrayList<TemplateBean>,
    var pattern: String = ""
) : RecyclerView.Adapter<TplListAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]

        val herbInfo = if (bean.prescTypeStr.isNullOrEmpty()) bean.herbInfoStr else "#${bean.prescTypeStr}#　${bean.herbInfoStr}"

        val textColor = if (bean.selected) ContextCompat.getColor(context, R.color.orange)
        else ContextCompat.getColor(context, com.zenmerix.im.R.color.cool_grey)

        // SpannableStringUtils highlights the parts of templateName that match pattern in orange.
        holder.viewBinding.tvTplName.text = SpannableStringUtils.matcherSearchText(
            ContextCompat.getColor(context, R.color.orange),
            bean.templateName,
            pattern
        )

        holder.viewBinding.tvTime.text = bean.createTime
        holder.viewBinding.tvHerbInfo.text = SpannableUtil.getArrayBuilder().setDefaultColor(textColor).regular(herbInfo)
        holder.viewBinding.tvType.text = bean.templateTypeDesc
        // The root's selected state comes from the same flag that chose the herb text colour, so
        // the row background and the text colour stay in step.
        holder.viewBinding.root.isSelected = bean.selected

        // Only "templatePersonal" and "template" get their own badge colour. Any other
        // templateType falls back to light mustard.
        val color = when(bean.templateType) {
            "templatePersonal" -> ContextCompat.getColor(context, com.zenmerix.im.R.color.soft_blue)
            "template" ->  ContextCompat.getColor(context, R.color.soft_green)
            else -> ContextCompat.getColor(context, R.color.light_mustard)
        }

        // Each bind creates a new drawable, so rows never share a background whose colour is
        // changed for another row.
        val drawable = GradientDrawable()

        val radius = context.resources.getDimension(com.zenmerix.im.R.dimen.x2)

        // cornerRadii holds x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. Here only the two left corners are rounded by radius, and the right side stays
        // square.
        drawable.cornerRadii = floatArrayOf(radius, radius, 0F, 0F, 0F, 0F, radius, radius)
        drawable.setColor(color)

        holder.viewBinding.tvType.background = drawable

        holder.viewBinding.root.setOnClickListener {

            itemClickListener.onItemClick(it, position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTplListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(
        val viewBinding: ItemTplListBinding
    ) : RecyclerView.ViewHolder(viewBinding.root)
}
