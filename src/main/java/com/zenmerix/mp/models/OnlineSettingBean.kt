/*
 * Adds a consult flag, a type and a list of time strings to AfterSettingBean.
 */
package com.zenmerix.mp.models

/**
 * title, helper and serviceItems are not kept as properties here but passed straight to the parent
 * constructor.
 */
class OnlineSettingBean(
    title: String,
    helper: String,
    val consultOn: Boolean,
    val type: String,
    val doctorUnWorkTime: List<String>,
    serviceItems: List<ServiceItem>
) :
    AfterSettingBean(title, helper, serviceItems)
