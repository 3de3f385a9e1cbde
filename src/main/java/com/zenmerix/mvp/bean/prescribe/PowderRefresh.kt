package com.zenmerix.mvp.bean.prescribe

/**
 * Reply of a powder refresh: the recomputed choice, dose values, weight estimate, fees and field
 * settings after the use method, making method, mesh or package changed.
 */
class PowderRefresh(
    var powderMethod: PowderMethod = PowderMethod(),
    var usageSetting: UsageSetting? = null,
    var gramNum: String? = null,
    var dailyNum: String? = null,
    var times: String? = null,
    var weightMulti: Double = 0.0,
    var weightMultiCeiling: Double = 0.0,
    var weightTip: String = "",
    var herbTip: String? = null,
    var processingCost: String = "",
    var processingCostTip: String? = null,
    var prescFee: String? = null,
    var followupTreatSwitch: Boolean = false,
    var followupTreatDetail: ConsultInfo.FollowupTreatDetailBean? = null
)
