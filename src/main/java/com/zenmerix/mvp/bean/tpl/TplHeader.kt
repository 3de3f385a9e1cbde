/*
 * Parcelable header model pairing one tab with two lists of tabs, so it can be passed through
 * Android bundles and intents.
 */
package com.zenmerix.mvp.bean.tpl

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TplHeader(
    val tab: TplTab,
    val first: ArrayList<TplTab>,
    val second: ArrayList<TplTab>
) : Parcelable {

    @Parcelize
    class TplTab(
        val label: String,
        val pid: String,
        var default_: Boolean,
        val hide: Boolean,
    ) : Parcelable
}
