/*
 * Builds a cascading area picker dialog. It has a row of indicator tabs, one per chosen level plus
 * a trailing prompt tab, above a list fed from the shared showAreaList. A tab click refills
 * showAreaList with the siblings of that level's choice or the children of the last choice. An
 * item click replaces the choice at the selected tab, drops deeper choices and tabs, then either
 * finishes or appends a new prompt tab and clicks it. temporaryAreaList is the working chain
 * shared through closures. On finish it is copied into the caller's selectedAreaList and passed to
 * AreaClickCallback.
 */
package com.zenmerix.mvp.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.get

import com.zenmerix.mp.databinding.DialogAreaBinding
import com.zenmerix.mp.databinding.TvIndicator15Binding
import com.zenmerix.mvp.adapter.dialog.DialogBeanAdapter
import com.zenmerix.mvp.bean.nativeCache.Area

/*
* 级联区域选择对话框
* */
class AreaSelectedUtil {
    interface AreaClickCallback {
        /**
         * Receives the whole chain, ordered from the top level down to the final choice.
         */
        fun areaClick(selectedAreaList: ArrayList<Area>)
    }

    companion object {
        /**
         * Holds the most recently built dialog. onAreaSelected dismisses through it, so it must be
         * assigned before any item click. Opening another dialog replaces it.
         */
        var dialogArea: DialogDataUtil? = null

        /**
         * Inflates with attachToRoot set, so each new tab is appended to the end of
         * layoutCustomContain. The position tag is the level index that onIndicatorClick compares
         * against temporaryAreaList.size.
         */
        private fun createIndicatorView(
            inflater: LayoutInflater,
            areaBinding: DialogAreaBinding,
            temporaryAreaList: ArrayList<Area>,
            showAreaList: ArrayList<Area>,
            context: Context,
            areaAdapter: DialogBeanAdapter<Area>,
            showText: String,
            position: Int
        ): View {
            // 添加tab indicator
            val tvIndicatorBinding = TvIndicator15Binding.inflate(inflater, areaBinding.layoutCustomContain, true)
            tvIndicatorBinding.tvContent.text = showText
            tvIndicatorBinding.tvContent.tag = position
            // An empty-text tab stands for a skipped unnamed level. It stays in the row and keeps
            // its level index, but is hidden.
            if (showText.isEmpty()) {
                tvIndicatorBinding.root.visibility = View.GONE
            }
            tvIndicatorBinding.tvContent.setOnClickListener {
                onIndicatorClick(
                    temporaryAreaList, showAreaList, context, areaAdapter, areaBinding, it
                )
            }

            return tvIndicatorBinding.root
        }

        /*
        * 点击indicator，会更改列表为该层级所有同级节点
        * */
        private fun onIndicatorClick(
            temporaryAreaList: ArrayList<Area>,
            showAreaList: ArrayList<Area>,
            context: Context,
            areaAdapter: DialogBeanAdapter<Area>,
            areaBinding: DialogAreaBinding,
            it: View
        ) {
            // 忽略当前已选中的tab
            if (it.isSelected) {
                // Clicking the tab that is already selected does nothing, so the list is not
                // reloaded.
                return
            }

            // 获取当前indicator的层级(即为级联数据源的层级)
            val position = it.tag as Int
            val dataSourceSize = temporaryAreaList.size
            showAreaList.clear()

            // 回退之前的层级需要拆分成同级列表的数据源
            val selectHintContent: String
            // A tab below the chain size belongs to an already chosen level, so the list shows its
            // siblings with its name highlighted. Otherwise it is the prompt tab and shows the
            // children of the last choice. For example, with chain [province, city], tab 1 lists
            // the province's cities and tab 2 lists the city's children.
            if (position < dataSourceSize) {
                showAreaList.addAll(AreaCodeUtil.getAreaBrotherById(context, temporaryAreaList[position].id))
                selectHintContent = temporaryAreaList[position].name
            } else {
                // 当前提示项，拉取最顶级的数据源
                if (temporaryAreaList.isEmpty()) {
                    // With no choices yet the top-level list is shown. If the file can't be read,
                    // it returns with showAreaList already cleared and the tab selection
                    // unchanged.
                    showAreaList.addAll(AreaCodeUtil.getAreaData(context) ?: return)
                } else {
                    showAreaList.addAll(AreaCodeUtil.getAreaChildById(context, temporaryAreaList.last().id))
                }
                selectHintContent = ""
            }

            // 更新列表
            areaAdapter.updateData(selectHintContent)

            // 更新tab indicator
            val indicatorList = areaBinding.layoutCustomContain
            // Keeps exactly one selected tab. onAreaSelected finds the level being edited by
            // looking for it.
            val curSelectTab = indicatorList.children.firstOrNull { child -> child.isSelected }
            curSelectTab?.isSelected = false
            it.isSelected = true
        }

        /*
        * 校验级联已选列表是否需要请求下一层级数据列表
        * */
        private fun onAreaSelected(
            areaBinding: DialogAreaBinding,
            temporaryAreaList: ArrayList<Area>,
            context: Context,
            selectedAreaList: ArrayList<Area>,
            callback: AreaClickCallback,
            inflater: LayoutInflater,
            showAreaList: ArrayList<Area>,
            areaAdapter: DialogBeanAdapter<Area>,
            it: Any?,
            position: Int
        ) {
            // The clicked item is an entry of showAreaList.
            val selectedArea = it as Area
            // 替换选中的区域并查找下级区域
            val indicatorList = areaBinding.layoutCustomContain
            // 移除选中的区域后面的多余的选中步骤
            val curSelectIndex = indicatorList.children.indexOfFirst { it.isSelected }
            indicatorList[curSelectIndex].apply {
                this as TextView
                text = selectedArea.name
            }

            // At a chosen level the entry is replaced. At the prompt tab, whose index equals the
            // chain size, the entry is appended.
            if (curSelectIndex < temporaryAreaList.size) {
                // 修改级联列表中的选中index
                temporaryAreaList[curSelectIndex] = selectedArea
            } else {
                // 新增Area
                temporaryAreaList.add(selectedArea)
            }

            val areaSize = areaBinding.layoutCustomContain.childCount
            // When the edited tab is not the last one, deeper choices and their tabs are
            // discarded. For example, with 4 tabs [province, city, district, prompt] and an edit
            // at index 1, the chain keeps [province, newCity] and removeViews drops 4-1-1=2 tabs.
            if (areaSize > (curSelectIndex + 1)) {
                // 选中的是前几个指示栏，刷新视图和数据
                if (temporaryAreaList.size - 1 > curSelectIndex) {
                    // 移除临时区域列表中的多余项
                    for (i in temporaryAreaList.size - 1 downTo curSelectIndex + 1) {
                        temporaryAreaList.removeAt(i)
                    }
                }

                // 因为index从0开始，所以要减1
                val count = indicatorList.childCount - 1 - curSelectIndex
                // 移除后面多余的选择指示栏
                indicatorList.removeViews(curSelectIndex + 1, count)
            }

            // The children of the newest choice decide whether the picker finishes or moves on.
            val areaNextList = AreaCodeUtil.getAreaChildById(context, temporaryAreaList.last().id)
            // 当子级区域为空，直接退出对话框
            if (areaNextList.size == 0) {
                dialogArea!!.dismiss()
                // 回调给调用方
                selectedAreaList.clear()
                selectedAreaList.addAll(temporaryAreaList)
                callback.areaClick(selectedAreaList)
                return
            }

            // 存在下级区域跳转至下一级
            if (areaNextList.size == 1 && areaNextList[0].name.isEmpty()) {
                // 当前区域下只有一个选项，跳过这一级
                if (areaNextList[0].sub.size == 0) {
                    // 没有更下级区域，直接返回
                    dialogArea!!.dismiss()
                    // 回调给调用方
                    selectedAreaList.clear()
                    selectedAreaList.addAll(temporaryAreaList)
                    callback.areaClick(selectedAreaList)
                } else {
                    // Adds a hidden tab for the placeholder level, then appends the placeholder.
                    // The new prompt tab gets index chain size, so its click lists the
                    // placeholder's children. For example, chain [A] gives tabs A, hidden(1),
                    // prompt(2) and chain [A, X].
                    createIndicatorView(
                        inflater,
                        areaBinding,
                        temporaryAreaList,
                        showAreaList,
                        context,
                        areaAdapter,
                        "",
                        temporaryAreaList.size
                    )

                    // 直接跳过中间的默认项
                    temporaryAreaList.add(areaNextList[0])
                    // 选中指示栏种递进
                    val newPosition = temporaryAreaList.size
                    createIndicatorView(
                        inflater,
                        areaBinding,
                        temporaryAreaList,
                        showAreaList,
                        context,
                        areaAdapter,
                        "请选择",
                        newPosition
                    ).performClick()
                }
            } else {
                // 存在下级区域，显示递进指示器
                val newPosition = temporaryAreaList.size
                // The new prompt tab's level equals the chain size, so clicking it lists the
                // children of the newest choice and moves the selection to it.
                val tvIndicator = createIndicatorView(
                    inflater,
                    areaBinding,
                    temporaryAreaList,
                    showAreaList,
                    context,
                    areaAdapter,
                    "请选择",
                    newPosition
                )

                tvIndicator.performClick()
            }
        }

        /**
         * Works on a copy of the caller's selection, so selectedAreaList changes only when a pick
         * finishes. It clicks the last tab to fill the list before the dialog is built.
         */
        fun showAreaDialog(
            context: Context,
            selectedAreaList: ArrayList<Area>,
            callback: AreaClickCallback
        ) {
            val inflater = LayoutInflater.from(context)
            val areaBinding = DialogAreaBinding.inflate(inflater)

            // 临时间列表
            val showAreaList = ArrayList<Area>()
            // The highlight starts on the last previously chosen name, or nothing if there was
            // none.
            val areaAdapter =
                DialogBeanAdapter(showAreaList, if (selectedAreaList.isEmpty()) "" else selectedAreaList.last().name)

            // 临时保存当前选中的级联列表
            val temporaryAreaList = ArrayList<Area>()
            temporaryAreaList.addAll(selectedAreaList)
            temporaryAreaList.forEachIndexed { index, area ->
                createIndicatorView(
                    inflater, areaBinding, temporaryAreaList, showAreaList, context, areaAdapter, area.name, index
                )
            }

            // A prompt tab is added only when nothing is chosen or the last choice still has
            // children. With no prompt tab, the last clicked tab shows its siblings instead.
            if (temporaryAreaList.isEmpty() || AreaCodeUtil.getAreaChildById(context, temporaryAreaList.last().id).size > 0) {
                // 添加tab indicator
                createIndicatorView(
                    inflater,
                    areaBinding,
                    temporaryAreaList,
                    showAreaList,
                    context,
                    areaAdapter,
                    "请选择",
                    temporaryAreaList.size
                )
            }

            // 选中最后一个指示栏
            (areaBinding.layoutCustomContain.getChildAt(areaBinding.layoutCustomContain.childCount - 1))
                .performClick()


            // Assigned after the initial tab click has filled showAreaList. Item clicks go to
            // onAreaSelected, which relies on dialogArea being set.
            dialogArea = DialogDataUtil.Builder(context)
                .setLayout(areaBinding.root)
                .setHeightPercentage(0.8)
                .setIsBold(true)
                .setAdapter(areaAdapter)
                .setItemClickListener { item, position ->
                    onAreaSelected(
                        areaBinding,
                        temporaryAreaList,
                        context,
                        selectedAreaList,
                        callback,
                        inflater,
                        showAreaList,
                        areaAdapter,
                        item,
                        position
                    )
                }
                .create().show()
        }
    }
}
