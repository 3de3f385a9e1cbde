/*
 * Maps stored integer ask-type codes to constants with display names; getName returns ALWAYS for
 * any code that matches none.
 */
package com.zenmerix.mvp.bean.enumBean

enum class EnumAskType(val askType: Int, val askName: String) {
    ALWAYS(0, "每次询问"),
    CHEAP(1, "不询问，默认选平价"),
    ONLY_EXPENSIVE(2, "仅贵细药询问");

    companion object {
        fun getName(type: Int): EnumAskType {
            for (n in values()) {
                if (n.askType == type) return n
            }
            return ALWAYS
        }
    }
}
