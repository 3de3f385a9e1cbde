/*
 * Immutable configuration entry with an editable flag and a price list kept as strings, not
 * numbers.
 */
package com.zenmerix.mp.models

data class ConfigItem(
    val content: String,
    val instruction: String,
    val editable: Boolean,
    val priceList: List<String>,
    val label: String,
    val type: String,
    val feeScale: String
)
