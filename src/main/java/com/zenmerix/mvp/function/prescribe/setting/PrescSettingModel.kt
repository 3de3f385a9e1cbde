/*
 * Loads prescription settings in two ways: through requestApiConsumer with a callback, or as a
 * suspend call that returns the entity directly.
 */
package com.zenmerix.mvp.function.prescribe.setting

import android.content.Context
import com.zenmerix.mp.retrofit.base.BaseEntity
import com.zenmerix.mvp.api.IPrescriptionApi
import com.zenmerix.mvp.api.ISettingApi
import com.zenmerix.mvp.function.base.BaseModel
import com.zenmerix.mvp.interfaces.ApiInterface

class PrescSettingModel(context: Context?) : BaseModel(context) {
    private val prescriptionApi = getApi(IPrescriptionApi::class.java) as IPrescriptionApi

    fun getPresenterSetting(callback: ApiInterface<Any>?) {
        requestApiConsumer(prescriptionApi.getPrescSetting(), callback)
    }

    /**
     * Resolves ISettingApi on every call, and the coroutine caller receives the response as the
     * return value, with no callback.
     */
    suspend fun prescSetting(): BaseEntity<Any>? {
        return getApi(ISettingApi::class.java).getPrescSetting()
    }
}
