/*
 * Sends a patient id to the model's doctor-pay request and notifies the caller through a
 * no-argument callback when the request succeeds.
 */
package com.zenmerix.mvp.function.doctorPay

import android.content.Context
import com.zenmerix.mvp.function.base.BasePresenter
import com.zenmerix.mvp.interfaces.ApiInterface

class DoctorPayPresenter(val context: Context): BasePresenter() {
    private val model = DoctorPayModel(context)
    fun canPay(patientId: String, callback: ()->Unit) {
        model.doctorPay(patientId, object: ApiInterface<Any>(){
            // The response value is ignored, so callers learn only that success happened.
            override fun success(t: Any?) {
                callback()
            }
        })
    }
}
