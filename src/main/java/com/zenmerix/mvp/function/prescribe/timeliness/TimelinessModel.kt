/*
 * Wraps the two timeliness calls of ITimelinessApi: each method forwards its parameter map
 * unchanged and lets BaseModel.requestApi hand the typed reply to the caller's listener.
 */
package com.zenmerix.mvp.function.prescribe.timeliness

import android.content.Context
import com.zenmerix.mvp.api.ITimelinessApi
import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean
import com.zenmerix.mvp.bean.prescribe.TimelinessQuery
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiInterface

/**
 * Pharmacy introduction and delivery time calls.
 */
class TimelinessModel(context: Context) : BaseModel(context) {
    /**
     * Built once per model from BaseModel.getApi and shared by both calls.
     */
    private val api: ITimelinessApi = getApi(ITimelinessApi::class.java)

    fun introduction(params: HashMap<String, Any>, callback: ApiInterface<TimelinessIntroductionBean>) {
        requestApi(api.introduction(params), callback)
    }

    fun query(params: HashMap<String, Any>, callback: ApiInterface<TimelinessQuery>) {
        requestApi(api.query(params), callback)
    }
}
