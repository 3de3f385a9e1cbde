package com.zenmerix.mvp.bean.dialog

import com.google.gson.annotations.SerializedName

/**
 * An entry of a single-choice dialog list: the text the row shows, whether it is selected (read
 * from the key "selected" when the entry comes from the server) and the payload t that a click
 * hands back.
 */
abstract class BaseDialogBean<T> {

    /**
     * Screen state only, so it is left out of JSON (it often points back at the entry itself).
     */
    @Transient
    var t: T? = null

    @field:SerializedName("selected")
    var isSelected: Boolean = false

    abstract val showContent: String?
}
