/*
 * Keeps prescription setting entries, grouped as a list of lists, in a companion list and mirrors
 * them into the PrescSettingSingle store. Reads go through getPrescribeSettingData. It serves the
 * store's data if the store holds any. Otherwise it fetches through PrescSettingPresenter and
 * saves the result. updateSwitchOrIdx finds an entry by configId, loading through initData when
 * the list is empty. It then changes that entry in place and writes the whole list back to the
 * store.
 */
package com.zenmerix.mp.provider

import com.google.gson.Gson
import com.zenmerix.mp.models.PrescSettingBaseBean
import com.zenmerix.mp.models.PrescSettingPickerBean
import com.zenmerix.mp.models.PrescSettingSwitchBean
import com.zenmerix.mvp.function.prescribe.setting.PrescSettingPresenter
import com.zenmerix.mvp.single.PrescSettingSingle

class PrescribeSettingProvider {
    companion object {

        /**
         * The outer list holds groups of setting entries; only initData's callback fills it, and
         * updateSwitchOrIdx changes its entries in place.
         */
        val list = ArrayList<ArrayList<PrescSettingBaseBean>>()

        val gson = Gson()

        /**
         * Empties only the singleton store; list keeps its entries, so findByConfigId does not
         * load again while list is non-empty.
         */
        fun clearData(){
            PrescSettingSingle.instance.clear()
        }

        private fun findByConfigId(configId: String): PrescSettingBaseBean?{
            // With nothing loaded yet, this starts a load. Cached settings fill the list at once
            // and are searched; settings still to come from the server fill it only later, so the
            // change asked for by this call finds nothing then.
            if (list.isEmpty()) {
                initData()
            }

            val prescSettingList = list.flatten()
            return prescSettingList.find { it.configId == configId }
        }

        fun updateSwitchOrIdx(configId: String, option: Int){
            // A switch takes option 1 as on and any other value as off, while a picker treats
            // option as an item idx. Only the first selected item is cleared, and if no item has
            // idx equal to option, none stays selected.
            findByConfigId(configId)?.let { bean ->
                //switch type
                if (bean.type == "switch") {
                    (bean as PrescSettingSwitchBean).on = option == 1
                    //picker type
                } else if (bean.type == "picker") {
                    bean as PrescSettingPickerBean
                    //original choosen false
                    bean.items.find { it.isSelected }?.also {
                        it.isSelected = false
                    }
                    //find clicked one is true
                    bean.items.find { it.idx == option }?.also {
                        it.isSelected = true
                    }
                }

            }

            // Runs even when no entry matched, writing the list back to the store unchanged.
            updatePrescribeSettingData(list)
        }

        fun getSwitchOrIdx(configId: String): Int {
            return 1
        }

        fun getPrescribeSettingData(callback: ProviderCallback<java.util.ArrayList<java.util.ArrayList<PrescSettingBaseBean>>>){
            //cache first
            if (PrescSettingSingle.instance.data.size > 0) {
                callback.providerCallback(PrescSettingSingle.instance.data)
            } else {
                PrescSettingPresenter(null) { items ->
                    callback.providerCallback(items)
                    updatePrescribeSettingData(items)
                }.getPrescSetting()
            }
        }

        fun updatePrescribeSettingData(data: ArrayList<ArrayList<PrescSettingBaseBean>>){
            PrescSettingSingle.instance.updateData(data)
        }

        fun initData(){
            getPrescribeSettingData(object: ProviderCallback<ArrayList<ArrayList<PrescSettingBaseBean>>> {
                override fun providerCallback(data: ArrayList<ArrayList<PrescSettingBaseBean>>) {
                    list.clear()
                    list.addAll(data)

                    updatePrescribeSettingData(list)
                }
            })
        }
    }
}
