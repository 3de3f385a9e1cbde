package com.zenmerix.mvp.bean.enumBean

/**
 * 浓缩丸制法. idx is a bit: a pharmacy's methodSupport mask holds the bits of the methods it offers,
 * and a prescription's makeMethod / methodIdx holds the idx of the chosen one.
 */
enum class ConcentratedMethodEnum(val idx: Int, val content: String) {
    WATER(1, "水泛丸"),
    HONEY(2, "蜜丸")
}
