/*
 * Receives online settings data, a no-disturbing-time confirmation, and either the result of an
 * edit or its failure code and message.
 */
package com.zenmerix.mvp.function.serviceSetting

import com.zenmerix.mp.models.AfterSettingBean
import com.zenmerix.mp.models.OnlineSettingBean

interface OnlineSettingView{
    fun successGetData(bean: OnlineSettingBean)
    fun successSetNoDisturbingTime()
    fun successChangeConsult(bean: AfterSettingBean?)
    fun errorChangeConsult(code: String, msg: String)
}
