package com.zenmerix.mvp.function.prescribe.special

import com.zenmerix.mvp.bean.prescribe.PowderMakeMethodList

/**
 * One making method of a powder, as listed by makeMethodList.
 */
typealias MakeMethodListData = PowderMakeMethodList
