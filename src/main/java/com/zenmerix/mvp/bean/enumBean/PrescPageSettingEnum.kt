package com.zenmerix.mvp.bean.enumBean

/**
 * Prescription page settings. The constant names are the setting ids (configId) kept by
 * PrescribeSettingProvider and the MsgCenter tags fired when one changes.
 */
enum class PrescPageSettingEnum {
    useOldVersion,
    oneLineShowTwoHerb,
    showEntityOrganPresc,
    useSpecialMethod
}
