/*
 * Wraps four IServiceSettingApi calls in BaseModel.requestApi and passes each caller's callback
 * through unchanged.
 */
package com.zenmerix.mvp.function.serviceSetting

import android.content.Context

import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mp.models.OnlineSettingBean
import com.zenmerix.mvp.api.IServiceSettingApi
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiErrorCodeInterface
import com.zenmerix.mvp.interfaces.ApiInterface

class ServiceSettingModel(val context: Context) : BaseModel(context) {
    /**
     * Resolved once at construction, and every method below sends its request through this
     * instance.
     */
    val api: IServiceSettingApi = getApi(IServiceSettingApi::class.java) as IServiceSettingApi
    /**
     * Unlike the other three calls, this one passes two explicit false flags to requestApi and
     * takes an ApiErrorCodeInterface, so a failure can report its code and message.
     */
    fun changeConsult(type: String, chargeSwitch: Int, price: String, callback: ApiErrorCodeInterface<AfterSettingBean>) = requestApi(api.editConsult(type, chargeSwitch, price), callback, false, false)
    fun getAfterData(callback: ApiInterface<AfterSettingBean>) = requestApi(api.getAfterData(), callback)
    fun getOnlineData(callback: ApiInterface<OnlineSettingBean>) = requestApi(api.showConsult(), callback)
    fun setNoDisturbingTime(time: String, callback: ApiInterface<Any>) = requestApi(api.noDisturbingTime(time), callback)

}
