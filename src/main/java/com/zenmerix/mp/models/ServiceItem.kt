/*
 * Groups ConfigItem entries under one service type; only subTitle may be null.
 */
package com.zenmerix.mp.models

data class ServiceItem(
    val type:String,
    val subTitle:String?,
    val serviceLabel:String,
    val open:Boolean,
    val items:List<ConfigItem>,
    val icon:String,
)
