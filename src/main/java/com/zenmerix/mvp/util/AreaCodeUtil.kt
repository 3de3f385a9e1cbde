/*
 * Answers lookups over a tree of Area nodes stored as JSON in the Native/areaCodeDict file.
 * getAreaData reads and parses the whole file on every call, and each public lookup starts from
 * that result and walks the tree depth-first. When the file is blank, getAreaData asks
 * FileCachePresenter to check the file again, and the lookups return empty lists or a placeholder
 * Area instead of failing. The recursive private finders either return the first pre-order match
 * or build the root-to-match path by prepending nodes as the recursion unwinds.
 */
package com.zenmerix.mvp.util

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenmerix.mvp.bean.nativeCache.Area
import com.zenmerix.mvp.function.versionCheck.FileCachePresenter

class AreaCodeUtil {
    companion object {
        @Suppress("unused")
        fun readAreaCodeDict(context: Context): String {
            return FileUtil.readTextFromFile(context, "Native", "areaCodeDict")
        }

        @Suppress("unused")
        fun getAreaData(context: Context): List<Area>? {
            val areaData = readAreaCodeDict(context)

            // A blank result covers both a missing and an empty file; each such call starts
            // another version check and returns null, so callers must handle null.
            if (areaData.isBlank()) {
                // 本地文件缺失，重新检测文件更新
                FileCachePresenter(context).versionChecker()

                return null
            } else {
                return Gson().fromJson(areaData, object : TypeToken<List<Area>>() {}.type)
            }
        }

        fun getAreaChildById(context: Context, areaId: String): ArrayList<Area> {
            return getAreaById(context, areaId).sub
        }

        fun getAreaGroups(context: Context): List<List<Area>> {
            val areaList: MutableList<List<Area>> = ArrayList()
            val areaData = getAreaData(context) ?: return areaList

            var data: Area

            areaData.forEach {
                data = it

                // A node whose only child has an empty name is treated as a wrapper, and its
                // grandchildren are used as the group instead. For example, a top-level area with
                // one unnamed child that holds three cities yields those three cities.
                if (data.sub.size == 1 && data.sub[0].name.isEmpty()) {
                    data = data.sub[0]
                }

                areaList.add(data.sub)
            }

            return areaList
        }

        /**
         * Depth-first, pre-order search. On duplicate ids the first node reached wins, checking a
         * node before its children.
         */
        private fun findAreaById(id: String, list: List<Area>): Area? {
            list.forEach {
                if (it.id == id) return it
                if (it.sub.isNotEmpty()) {
                    val area = findAreaById(id, it.sub)
                    if (area != null) return area
                }
            }

            return null
        }

        fun getAreaById(context: Context, areaId: String): Area {
            // Never returns null: when the data can't be read or the id isn't found, it returns a
            // placeholder with empty names and no children. Because of this, getAreaChildById then
            // yields an empty list.
            return getAreaData(context)?.let { findAreaById(areaId, it) ?: Area(areaId, "", "", ArrayList()) }
                ?: Area(areaId, "", "", ArrayList())
        }

        fun getAreaCityName(context: Context): ArrayList<ArrayList<String>> {
            val outerList = ArrayList<ArrayList<String>>()

            getAreaGroups(context).forEach { area ->
                val innerList = ArrayList<String>()

                area.forEach {
                    innerList.add(it.name)
                }

                outerList.add(innerList)
            }

            return outerList
        }

        /**
         * Nodes are added only on the success path, so parents ends as the root-to-target chain.
         * For example, a district under a city under a province gives [province, city, district].
         * On no match, parents is left untouched.
         */
        private fun findParentChainById(parents: ArrayList<Area>, id: String, list: List<Area>): Area? {
            list.forEach {
                if (it.id == id) {
                    // 将找到的目标节点添加到列表的开始位置
                    parents.add(0, it)
                    return it
                }
                if (it.sub.isNotEmpty()) {
                    val area = findParentChainById(parents, id, it.sub)
                    if (area != null) {
                        // 将当前节点插入到父节点列表的开头
                        parents.add(0, it)
                        return area
                    }
                }
            }

            return null
        }

        fun getAreaParentById(context: Context, areaId: String): ArrayList<Area> {
            val parents = ArrayList<Area>()

            getAreaData(context)?.let { findParentChainById(parents, areaId, it) }

            return parents
        }

        private fun findParentChainByName(parents: ArrayList<Area>, name: String, list: List<Area>): Area? {
            // Because contains also covers equality, this returns the first node in pre-order
            // whose name includes the query. An ancestor can therefore match before a deeper,
            // exact match is reached.
            for (area in list) {
                // 如果当前节点的名称匹配目标名称
                if (area.name == name || area.name.contains(name)) {
                    // 将当前节点添加到父节点列表的开头
                    parents.add(0, area)
                    return area
                }

                // 递归查找子节点
                if (area.sub.isNotEmpty()) {
                    val childArea = findParentChainByName(parents, name, area.sub)
                    if (childArea != null) {
                        // 将当前节点插入到父节点列表的开头
                        parents.add(0, area)
                        return childArea  // 继续向上递归传递
                    }
                }
            }

            return null // 如果没有找到目标节点，返回 null
        }

        fun getAreaParentByName(context: Context, areaName: String): ArrayList<Area> {
            val parents = ArrayList<Area>()

            getAreaData(context)?.let {
                // An empty query would be contained in every name and match the first top-level
                // node, so it returns an empty chain instead. The return leaves
                // getAreaParentByName itself, since let is inlined.
                if (areaName.isEmpty()) return parents

                findParentChainByName(parents, areaName, it)
            }

            return parents
        }

        private fun findSiblingList(id: String, list: List<Area>): ArrayList<Area>? {
            // Returns the list that directly holds the matching node. For a top-level id, that is
            // the parsed root list.
            list.forEach {
                if (it.id == id) {
                    // 找到目标节点，返回它的兄弟节点列表
                    return list as ArrayList<Area>
                }

                if (it.sub.isNotEmpty()) {
                    // 递归查找子节点，继续层级化遍历
                    val siblings = findSiblingList(id, it.sub)
                    if (siblings != null) {
                        return siblings
                    }
                }
            }

            return null
        }

        /**
         * Copies the found list into a new ArrayList, so the result includes the target itself and
         * can be changed without touching the search result.
         */
        fun getAreaBrotherById(context: Context, areaId: String): ArrayList<Area> {
            val siblings = ArrayList<Area>()
            getAreaData(context)?.let {
                findSiblingList(areaId, it)?.let { it1 ->
                    siblings.addAll(it1)
                }
            }

            return siblings
        }
    }
}
