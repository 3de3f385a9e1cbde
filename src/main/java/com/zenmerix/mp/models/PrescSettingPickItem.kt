/*
 * One option with an index and a description, usable wherever a BaseDialogBean is expected.
 */
package com.zenmerix.mp.models

import com.zenmerix.mvp.bean.dialog.BaseDialogBean

class PrescSettingPickItem(
    val idx: Int, val desc: String
) : BaseDialogBean<PrescSettingPickItem>() {
    /**
     * Reads desc each time, so idx never appears as content.
     */
    override val showContent: String
        get() = desc
}
