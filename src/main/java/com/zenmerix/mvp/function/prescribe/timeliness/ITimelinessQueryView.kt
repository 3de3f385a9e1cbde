package com.zenmerix.mvp.function.prescribe.timeliness

import com.zenmerix.mvp.bean.prescribe.TimelinessQuery

/**
 * The delivery time query part of the timeliness screen.
 */
interface ITimelinessQueryView {
    fun successQuery(data: TimelinessQuery)

    fun errorQuery()
}
