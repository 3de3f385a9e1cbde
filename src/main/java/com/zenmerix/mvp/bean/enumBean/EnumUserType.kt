/*
 * Maps patient source codes to constants that carry a display title.
 */
package com.zenmerix.mvp.bean.enumBean

/**
 * 用户类型枚举
 * @property source String
 * @property title String
 * @constructor
 */
enum class EnumUserType(val source: String, val title: String) {
    USER_APP("APP", "平台患者"),
    USER_WECHAT("WECHAT", "微信患者"),
    USER_ALIPAY("ALIPAY", "支付宝患者"),
    USER_BAIDU("BAIDU", "百度患者"),
    USER_PHONE("PHONE", "手机号患者"),
    USER_ALI_HEALTH("ALIHOSPITAL", "阿里医院患者"),
    /**
     * USER_NONE has an empty title and is what getValue returns for any unmatched source.
     */
    USER_NONE("NONE", ""),
    USER_SNAIL("SNAIL_SLEEP", "蜗牛睡眠患者");

    companion object {
        fun getValue(type: String): EnumUserType {
            // The comparison is exact, so lowercase "wechat" maps to USER_NONE.
            return values().firstOrNull { it.source == type } ?: USER_NONE
        }
    }
}
