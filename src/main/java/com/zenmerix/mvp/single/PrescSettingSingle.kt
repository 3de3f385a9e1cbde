/*
 * Keeps one shared nested list of PrescSettingBaseBean, reached through
 * PrescSettingSingle.instance. Callers swap the whole list with updateData or empty it with clear.
 */
package com.zenmerix.mvp.single

import com.zenmerix.mp.models.PrescSettingBaseBean

class PrescSettingSingle {

    var data: ArrayList<ArrayList<PrescSettingBaseBean>> = ArrayList()
        private set

    fun clear() {
        this.data.clear()
    }

    fun updateData(data: ArrayList<ArrayList<PrescSettingBaseBean>>) {
        // Stores the given list itself rather than a copy, so a later clear() also empties the
        // caller's list.
        this.data = data
    }

    companion object {
        val instance = InstanceHolder.holder.settingSingle
    }

    class InstanceHolder private constructor() {
        val settingSingle = instance

        companion object {
            private val instance = PrescSettingSingle()
            val holder = InstanceHolder()
        }
    }
}
