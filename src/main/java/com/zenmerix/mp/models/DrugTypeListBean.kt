package com.zenmerix.mp.models

/**
 * Dosage forms offered by the pharmacy screen. Every parameter has a default, so Gson gets a
 * no-argument constructor and missing keys keep these defaults.
 */
class DrugTypeListBean(
    val drugTypeList: List<DrugTypeBean> = ArrayList(),
    /** The doctor's own area, used when no area was passed in. */
    val doctorAreaId: String = ""
) {
    /**
     * One dosage form. A form with subDrugs is a group whose children are forms themselves; the
     * optional setting offers further choices (e.g. the process of a pill), each with its own
     * drugTypeId.
     */
    class DrugTypeBean(
        val name: String? = null,
        val drugType: String? = null,
        val drugTypeId: String? = null,
        var selected: Boolean = false,
        val subDrugs: List<DrugTypeBean>? = null,
        val setting: SettingBean? = null
    ) {
        class SettingBean(
            val title: String? = null,
            val linkText: String? = null,
            val linkUrl: String? = null,
            val items: List<SettingItem> = ArrayList()
        ) {
            class SettingItem(
                val name: String = "",
                val drugTypeId: String = "",
                val selected: Boolean = false
            )
        }
    }
}
