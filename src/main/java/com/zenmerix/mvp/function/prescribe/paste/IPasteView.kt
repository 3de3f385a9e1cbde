/*
 * Extends the concentrated view callbacks with paste-only results: the loaded sugar list, a failed
 * load, and a sugar check message.
 */
package com.zenmerix.mvp.function.prescribe.paste

import com.zenmerix.mp.models.AccessoriesTypeModel
import com.zenmerix.mvp.function.prescribe.special.IConcentratedView

interface IPasteView : IConcentratedView {
    fun successGetSugarList(bean: AccessoriesTypeModel?)

    fun errorGetSugarList()

    fun successCheckSuger(message: String?)
}
