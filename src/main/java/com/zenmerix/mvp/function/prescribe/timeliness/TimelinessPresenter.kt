/*
 * Sends two requests through TimelinessModel and forwards each result to one of two optional
 * views. Introduction results go to view. Query results and query errors go to queryView. Either
 * view may be null, and then the safe calls drop its callbacks.
 */
package com.zenmerix.mvp.function.prescribe.timeliness

import android.content.Context

import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean
import com.zenmerix.mvp.bean.prescribe.TimelinessQuery
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.interfaces.ApiInterface

class TimelinessPresenter(context: Context, var view: ITimelinessView? = null, var queryView: ITimelinessQueryView? = null) : BasePresenter(context) {
    /**
     * Built once from the same context, and both request methods below go through it.
     */
    private val model = TimelinessModel(context)
    //问诊介绍服务
    fun introduction(params: HashMap<String, Any>){
        model.introduction(params, object : ApiInterface<TimelinessIntroductionBean>() {
            override fun success(data: TimelinessIntroductionBean) {
                view?.successGetIntroduction(data)
            }
        })
    }
    //派方及时问诊
    fun timelinessQuery(params: HashMap<String, Any>){
        model.query(params, object : ApiInterface<TimelinessQuery>() {
            override fun success(t: TimelinessQuery) {
                queryView?.successQuery(t)
            }

            // Only the query overrides error, so introduction failures never reach view from this
            // presenter.
            override fun error() {
                queryView?.errorQuery()
            }
        })
    }


}
