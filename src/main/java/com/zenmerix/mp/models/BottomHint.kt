/*
 * Ties one herb id to a mutable list of gram weights stored as strings.
 */
package com.zenmerix.mp.models

data class BottomHint(
    val gramWeights: MutableList<String>,
    val herbId: String
)
