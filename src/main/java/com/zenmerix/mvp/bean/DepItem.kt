package com.zenmerix.mvp.bean

/**
 * 科室标签病症标签的数据bean
 * @param label String //标签内容 症状内容
 * @param labelId String
 * @param selected Boolean
 * @constructor
 */
data class DepItem(val child: List<Child>,
                   val label: String,
                   val labelId: String,
                   val office: List<String>,
                   var selected: Boolean = false)
