/*
 * Base for setting entries: an id, a title and a type string passed up by subclasses.
 */
package com.zenmerix.mp.models

open class PrescSettingBaseBean(
    //配置标记id
    val configId: String,
    //配置名
    val title: String,
    val type: String
)
