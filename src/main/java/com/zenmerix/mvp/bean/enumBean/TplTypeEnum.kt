/*
 * Defines the template list categories and builds pop-up option lists from them.
 */
package com.zenmerix.mvp.bean.enumBean

import com.zenmerix.mvp.bean.pop.PopBean

/**
 * 模板列表模板分类
 * @property type String
 * @property content String
 * @constructor
 */
enum class TplTypeEnum(val type: String, val content: String) {
    ALL("0", "全部类型"),
    CLASSIC("1", "经典方"),
    HISTORY("2", "历史方"),
    TPL("3", "模板");

    companion object {
        fun containType(type: String): Boolean {
            // Returns true only when some constant has exactly this type code, so "3" gives true
            // and "4" gives false.
            return values().firstOrNull { it.type == type }?.run { true } ?: false
        }

        /**
         * Holds all four categories in declaration order, and only ALL is built with the two extra
         * true arguments.
         */
        fun convertToPopBean():ArrayList<PopBean>{
            val list = ArrayList<PopBean>()
            values().forEach {
                list.add(
                    if (it.type == ALL.type) PopBean(it.content, it.type, true, true)
                    else PopBean(it.content, it.type))
            }
            return list
        }

        /**
         * Same shape but without CLASSIC: ALL, which is flagged, then HISTORY, then TPL.
         */
        fun convertToPopBeanTcmpp():ArrayList<PopBean>{
            val list = ArrayList<PopBean>()
            list.add(PopBean(ALL.content, ALL.type, true, true))
            list.add(PopBean(HISTORY.content, HISTORY.type))
            list.add(PopBean(TPL.content, TPL.type))
            return list
        }
    }
}
