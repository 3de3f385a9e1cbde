package com.zenmerix.mvp.bean.enumBean

/**
 * 煎药方式 chips of the herb prescription. index is sent as canNotDecoct / decoctType; -1 means
 * none chosen. ALL needs a pharmacy that decocts; DJ (代煎) comes with decoction regions and
 * package specs; ZJ is 自煎.
 */
enum class DecoctionTypeEnum(val index: Int, val type: String) {
    ALL(0, "全部代煎"),
    DJ(1, "代煎"),
    ZJ(2, "自煎")
}
