/*
 * Pairs a herb's id with its name as an immutable value type.
 */
package com.zenmerix.mp.models

data class HerbMini (
    val herbId: String,
    val name: String,
)
