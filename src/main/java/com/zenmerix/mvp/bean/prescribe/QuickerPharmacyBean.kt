package com.zenmerix.mvp.bean.prescribe

/**
 * A pharmacy that delivers sooner than the current one.
 */
class QuickerPharmacyBean(
    var pid: String = "",
    var name: String = "",
    var logo: String = "",
    var desc: String = ""
)
