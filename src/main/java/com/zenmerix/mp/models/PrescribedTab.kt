/*
 * Pairs a tab's integer count with its title and type strings.
 */
package com.zenmerix.mp.models

data class PrescribedTab(
    val num: Int,
    val title: String,
    val type: String,
)
