/*
 * Holds a herb id, name and weight, with the weight kept as a string.
 */
package com.zenmerix.mp.models

data class OverItem(
    val herbId: String,
    val herbName: String,
    val weight: String,
)
