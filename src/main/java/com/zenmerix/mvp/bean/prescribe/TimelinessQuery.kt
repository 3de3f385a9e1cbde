package com.zenmerix.mvp.bean.prescribe

/**
 * Reply of the delivery-time query: when the order would be sent and arrive (null when unknown),
 * the drug type the pharmacy uses and faster pharmacies.
 */
class TimelinessQuery(
    var drugTypeId: String = "",
    var sentTime: String? = null,
    var arriveTime: String? = null,
    var quickerPharmacyList: List<QuickerPharmacyBean> = emptyList()
)
