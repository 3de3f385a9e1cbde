package com.zenmerix.mvp.bean.nativeCache

import com.zenmerix.mvp.bean.dialog.BaseDialogBean

/**
 * A node of the local area-code dictionary: id, full name, short name (alias) and the areas one
 * level down. A placeholder level has an empty name.
 */
class Area(
    var id: String = "",
    var name: String = "",
    var alias: String = "",
    var sub: ArrayList<Area> = ArrayList()
) : BaseDialogBean<Area>() {

    override val showContent: String
        get() = name
}
