/*
 * Holds header entries and tracks the selected one through each entry's tab default_ flag.
 */
package com.zenmerix.mvp.bean.tpl

class TplHeaderBean(

    val data: ArrayList<TplHeader>

) {

    val tabData: List<TplHeader.TplTab>
        get() = let {
            data.map {
                it.tab
            }
        }

    fun chooseTabItem(item: TplHeader) {
        // Sets default_ only on the matching entry, compared by reference since TplHeader is not a
        // data class.
        data.forEach { it.tab.default_ = it == item }
    }


    val showData: TplHeader
        get() = let {
            // Falls back to the first entry when none is marked; throws if data is empty.
            data.firstOrNull {
                it.tab.default_
            } ?: data[0]
        }

}
