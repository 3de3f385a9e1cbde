package com.zenmerix.mvp.bean.prescribe

import java.io.Serializable

/**
 * A making method (制法) or a package of the powder form; checked marks the chosen one.
 */
class MakingMethod(
    var id: String = "",
    var name: String = "",
    var checked: Boolean = false
) : Serializable
