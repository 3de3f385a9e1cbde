package com.zenmerix.mvp.function.tpl

import com.zenmerix.mvp.bean.tpl.TplHeaderBean

/**
 * A screen showing the template categories.
 */
interface ITplListHeaderView {
    fun successGetHeader(headerBean: TplHeaderBean)
}
