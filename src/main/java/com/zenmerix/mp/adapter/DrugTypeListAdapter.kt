/*
 * Feeds an expandable list with a two-level drug-type tree, where each DrugTypeBean is a group row
 * and its optional subDrugs list supplies that group's child rows. Group and child rows each
 * inflate their binding once, keep a holder in the view tag, and rebind text and selection every
 * time a view is reused. A selected row shows a red marker on its left, but a selected group shows
 * the marker and orange text only when it has no sub-drugs.
 */
package com.zenmerix.mp.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.zenmerix.mp.R
import com.zenmerix.mp.databinding.ItemDrugChildTypeBinding
import com.zenmerix.mp.databinding.ItemDrugTypeBinding
import com.zenmerix.mp.models.DrugTypeListBean

import java.util.ArrayList

/**
 * 中药一级目录适配器
 */
class DrugTypeListAdapter (
    val context: Context,
    originalData: ArrayList<DrugTypeListBean.DrugTypeBean>
) : BaseExpandableListAdapter(){


    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes show up after the
     * list is refreshed.
     */
    private val drugTypes: ArrayList<DrugTypeListBean.DrugTypeBean> = originalData
    var inflater: LayoutInflater = LayoutInflater.from(context)//定义填充器，将xml文件转换成View

    override fun getGroup(groupPosition: Int): Any {//返回给定组位置的数据
        return drugTypes[groupPosition]
    }

    override fun getGroupCount(): Int {//返回组的个数
        return drugTypes.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()//获取给定组位置的ID
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        //对一级标题项进行填充
        val groupView: View
        val parentViewHolder :ParentViewHolder
        // A null convertView means a new row; otherwise the holder saved in the tag is reused, so
        // the tag must always hold a ParentViewHolder.
        if (convertView == null){
            val viewBinding = ItemDrugTypeBinding.inflate(inflater,parent,false)
            groupView = viewBinding.root
            parentViewHolder = ParentViewHolder(viewBinding)
            groupView.tag = parentViewHolder
        } else {
            groupView = convertView
            parentViewHolder = groupView.tag as ParentViewHolder
        }
        parentViewHolder.viewBinding.tvContent.text=drugTypes[groupPosition].name
        parentViewHolder.viewBinding.tvContent.isSelected = drugTypes[groupPosition].selected
        // A group with sub-drugs never gets the marker even when selected, because its selection
        // is shown on its children instead.
        if (parentViewHolder.viewBinding.tvContent.isSelected && drugTypes[groupPosition].subDrugs==null){
            val marker = context.resources.getDrawable(R.drawable.left_red_rectangle)
            // setCompoundDrawables does not measure the drawable itself, so without these bounds
            // the marker would have zero size and not appear.
            marker.setBounds(
                0,
                0,
                marker.minimumWidth,
                marker.minimumHeight
            )
            parentViewHolder.viewBinding.tvContent.setCompoundDrawables(
                marker,
                null,
                null,
                null
            )
            parentViewHolder.viewBinding.tvContent.setTextColor(
                context.resources.getColor(R.color.orange)
            )
        } else {
            // Both branches set colour and drawable so that a recycled view does not keep the
            // marker or orange text from the row it showed before.
            parentViewHolder.viewBinding.tvContent.setTextColor(
                context.resources.getColor(R.color.slate_grey)
            )
            parentViewHolder.viewBinding.tvContent.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
         }
        return groupView
    }

    override fun hasStableIds(): Boolean {
        return true//返回基础数据的id是否稳定
    }

    /**
     * A null subDrugs list counts as zero children, so the group expands to nothing.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        //获取二级标题项的个数
        return drugTypes[groupPosition].subDrugs?.size ?: 0
    }

    /**
     * Returns null for a group whose subDrugs list is null.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? =
        drugTypes[groupPosition].subDrugs?.get(childPosition)

    /**
     * Joins both positions as text and parses the result, e.g. group 2 and child 5 give "25",
     * which becomes 25.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        //获取给定组位置和子位置的ID
        return ("" + groupPosition + childPosition).toLong()
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val childView: View
        val childViewHolder:ChildViewHolder
        if(convertView == null){
            val viewBinding = ItemDrugChildTypeBinding.inflate(inflater,parent,false)
            childView =viewBinding.root
            childViewHolder = ChildViewHolder(viewBinding)
            childView.tag = childViewHolder
        }else {
            childView = convertView
            childViewHolder = childView.tag as ChildViewHolder
        }
        // The non-null assertion relies on this method being called only for groups whose
        // getChildrenCount is above zero, which means subDrugs is non-null.
        childViewHolder.viewBinding.tvContent.text = drugTypes[groupPosition].subDrugs!![childPosition].name
        childViewHolder.viewBinding.tvContent.isSelected = drugTypes[groupPosition].subDrugs!![childPosition].selected
        if (childViewHolder.viewBinding.tvContent.isSelected){
            val marker = context.resources.getDrawable(R.drawable.left_red_rectangle)
            marker.setBounds(
                0,
                0,
                marker.minimumWidth,
                marker.minimumHeight
            )
            childViewHolder.viewBinding.tvContent.setCompoundDrawables(
                marker,
                null,
                null,
                null
            )
        }else {
            // Clears the marker so that a reused child view from a selected row does not keep it.
            childViewHolder.viewBinding.tvContent.setCompoundDrawables(
                null,
                null,
                null,
                null
            )
        }
        return childView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    class ParentViewHolder(val viewBinding: ItemDrugTypeBinding)
    class ChildViewHolder(val viewBinding: ItemDrugChildTypeBinding)
}
