/*
 * Receives loaded settings data and the possibly null bean returned by an edit.
 */
package com.zenmerix.mvp.function.serviceSetting

import com.zenmerix.mp.models.AfterSettingBean

interface AfterSettingView {
    fun successChangeConsult(bean: AfterSettingBean?)

    fun successGetData(bean: AfterSettingBean)
}
