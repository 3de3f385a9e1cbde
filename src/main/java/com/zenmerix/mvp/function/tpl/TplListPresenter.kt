/*
 * Forwards template header and list requests from views to TplListModel and routes the results
 * back to whichever view is attached. header wraps the returned list in TplHeaderBean before
 * handing it to headerView. tplList sends both error and fail to the same failure callback. The
 * views are nullable vars, so a result that arrives while no view is set is simply dropped.
 */
package com.zenmerix.mvp.function.tpl

import android.content.Context
import com.zenmerix.mvp.bean.template.TemplateListBean
import com.zenmerix.mvp.bean.tpl.TplHeader
import com.zenmerix.mvp.bean.tpl.TplHeaderBean
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.interfaces.ApiInterface

class TplListPresenter(context: Context, var headerView: ITplListHeaderView? = null, var listView: ITplListView? = null, var mergeView: ITplListView? = null) : BasePresenter(context) {
    private val model: TplListModel = TplListModel(context)

    fun header(params: HashMap<String, Any>, path: String = "prescribe/") {
        model.header(path, params, object : ApiInterface<ArrayList<TplHeader>>() {
            public override fun success(headerBean: ArrayList<TplHeader>) {
                headerView?.successGetHeader(TplHeaderBean(headerBean))
            }
        })
    }

    /**
     * The defaults differ from the model's: the loading indicator stays off unless asked for, and
     * the path falls back to "prescribe/".
     */
    fun tplList(params: HashMap<String, Any>, showLoading: Boolean = false, path: String = "prescribe/") {
        model.tplList(path, params, showLoading, object : ApiInterface<TemplateListBean>() {
            public override fun success(listBean: TemplateListBean) {
                listView?.successGetTplList(listBean)
            }

            override fun error() {
                listView?.failGetTplList()
            }

            override fun fail() {
                listView?.failGetTplList()
            }
        })
    }

}
