package com.zenmerix.mvp.function.prescribe.timeliness

import com.zenmerix.mvp.bean.prescribe.TimelinessIntroductionBean

/**
 * The pharmacy introduction part of the timeliness screen.
 */
interface ITimelinessView {
    fun successGetIntroduction(data: TimelinessIntroductionBean)
}
