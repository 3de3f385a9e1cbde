package com.zenmerix.mvp.bean.prescribe

import com.zenmerix.mvp.bean.dialog.BaseDialogBean

/**
 * Pharmacy introduction page: the pharmacy, the doctor's area (default delivery area), the
 * express companies, the drug types (how the patient takes the herbs), decoction notes per area
 * and the pharmacy's prescription information.
 */
class TimelinessIntroductionBean(
    var pharmacyName: String = "",
    var pharmacyLogo: String = "",
    var pharmacyIntro: String = "",
    var shareUrl: String = "",
    var doctorAreaId: String = "",
    var expressList: ArrayList<Express> = ArrayList(),
    var drugTypes: List<DrugType> = emptyList(),
    var areaDescriptions: List<AreaDescription> = emptyList(),
    var pharmacyPrescInfos: List<PharmacyPrescInfo> = emptyList()
) {

    /** An express company; the server marks the default one selected. */
    class Express(
        var pid: String = "",
        var name: String = ""
    ) : BaseDialogBean<Express>() {
        override val showContent: String
            get() = name
    }

    class DrugType(
        var pid: String = "",
        var name: String = "",
        var selected: Boolean = false
    )

    class AreaDescription(
        var title: String = "",
        var content: String = "",
        var tip: String = ""
    )

    class PharmacyPrescInfo(
        var title: String = "",
        var content: String = ""
    )
}
