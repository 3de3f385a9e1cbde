package com.zenmerix.mvp.function.tpl

import com.zenmerix.mvp.bean.template.TemplateListBean

/**
 * A screen showing a page of templates.
 */
interface ITplListView {
    fun successGetTplList(bean: TemplateListBean)

    /** The page request failed or was refused; the screen may ask for that page again. */
    fun failGetTplList() {}
}
