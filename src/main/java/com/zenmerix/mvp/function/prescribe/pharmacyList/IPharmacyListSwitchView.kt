/*
 * Callbacks for switching pharmacy: separate success results for a prescription detail with its
 * request params, a template, and an edit payload, plus one error callback carrying code, message
 * and data.
 */
package com.zenmerix.mvp.function.prescribe.pharmacyList

import com.google.gson.JsonObject
import com.zenmerix.mvp.bean.prescribe.ConsultInfo
import com.zenmerix.mvp.bean.prescribe.PrescribeDetailBean
import org.json.JSONObject

interface IPharmacyListSwitchView {
    fun <T : ConsultInfo> successPharmacySwitch(body: PrescribeDetailBean<T>, params: Map<String, Any?>)

    fun <T : ConsultInfo> successPharmacySwitchTpl(body: T)

    fun successPharmacySwitchEdit(jsonObject: JSONObject)

    fun errorPharmacySwitch(code: String, message: String, data: JsonObject)
}
