/*
 * Lists the remote consultation channels, each keyed by its string code.
 */
package com.zenmerix.mvp.bean.enumBean

/**
 * 远程会诊类型
 * @property type String
 * @constructor
 */
enum class EnumRemoteType(val type: String) {
    APP("app"),
    WECHAT("wechat"),
    NOPATIENT("noPatient"),
    CLINICAPPOINTMENT("clinicAppointment"),
    ALIPAY("aliPay"),
    BAIDU("baidu"),
    APPLE("apple"),
    ALIHOSPITAL("ALIHOSPITAL");

    companion object {
        fun getValue(type: String): EnumRemoteType {
            // The match is case-sensitive, so an unknown code such as "App" yields WECHAT, not
            // APP.
            return values().firstOrNull { it.type == type } ?: WECHAT
        }
    }
}
