package com.zenmerix.mvp.bean.prescribe

import java.io.Serializable

/**
 * A powder fineness (目数) shown as format + unit, e.g. "100" + "目"; recommend shows the badge.
 */
class MeshInfo(
    var format: String = "",
    var unit: String = "",
    var recommend: Boolean = false,
    var checked: Boolean = false
) : Serializable
