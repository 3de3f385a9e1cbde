/*
 * One presenter serves two screens. Each request goes through ServiceSettingModel, and its result
 * goes to onlineView, afterView, or both, whichever are non-null. A successful edit notifies both
 * views, but a failed edit notifies only onlineView. Each load notifies only its matching view.
 */
package com.zenmerix.mvp.function.serviceSetting

import android.content.Context

import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mp.models.OnlineSettingBean
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface
import com.zenmerix.mvp.interfaces.ApiInterface

class ServiceSettingPresenter(val context: Context,
                              val onlineView: OnlineSettingView? = null,
                              val afterView: AfterSettingView? = null) : BasePresenter(context)  {
    /**
     * Assigned in init from the constructor context, so it exists before any request method can
     * run.
     */
    val model : ServiceSettingModel

    init {
        model = ServiceSettingModel(context)
    }

    /**
     * 修改售后数据
     */
    fun editConsult(type: String, chargeSwitch: Int, price: String){
        model.changeConsult(type, chargeSwitch, price, object : ApiErrorCodeInterface<AfterSettingBean>(){
            // The bean may be null, and both views receive it as it is.
            override fun success(t: AfterSettingBean?) {
                onlineView?.successChangeConsult(t)
                afterView?.successChangeConsult(t)

            }

            // afterView has no failure callback, so an edit error shows only on the online screen.
            override fun error(t: AfterSettingBean?, code: String, message: String) {
                onlineView?.errorChangeConsult(code, message)
            }

        })
    }

    /**
     * 得到售后数据
     */
    fun getAfterData(){
        model.getAfterData(object : ApiInterface<AfterSettingBean>(){
            override fun success(t: AfterSettingBean) {
                afterView?.successGetData(t)
            }

        })
    }

    fun getOnlineData(){
        model.getOnlineData(object : ApiInterface<OnlineSettingBean>(){
            override fun success(t: OnlineSettingBean) {
                onlineView?.successGetData(t)
            }

        })
    }
    fun setNoDisturbing(time: String){
        model.setNoDisturbingTime(time, object : ApiInterface<Any>() {
            // The response body is ignored, and success only triggers the confirmation.
            override fun success(t: Any?) {
                onlineView?.successSetNoDisturbingTime()
            }

            override fun error() {
                super.error()
            }
        })

    }
}
