/*
 * Open holder of a title, helper text and ServiceItem list, which subclasses can extend.
 */
package com.zenmerix.mp.models

open class AfterSettingBean(
    val title: String,
    val helper: String,
    val serviceItems: List<ServiceItem>
)
