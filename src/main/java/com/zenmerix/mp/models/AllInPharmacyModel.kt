/*
 * Pairs the current pharmacy with a list of pharmacy info beans that may be null rather than
 * empty.
 */
package com.zenmerix.mp.models

import com.zenmerix.mvp.bean.prescribe.PharmacyAndTypeBean

data class AllInPharmacyModel(
    val completedPharmacyList: List<PharmacyAndTypeBean.PrescTypesBean.PharmacyInfosBean>?,
    val currentPharmacy: CurrentPharmacy
)
