package com.zenmerix.mvp.bean

/**
 *
 * @param label String
 * @param labelId String
 * @param selected Boolean
 * @constructor
 * 症状 二级数据
 */
data class Child(val label: String, val labelId: String, var selected: Boolean = false)
