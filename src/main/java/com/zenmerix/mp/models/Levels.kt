/*
 * Groups one herb's level entries in a list that can be changed in place.
 */
package com.zenmerix.mp.models

data class Levels(
    val herbId: String,
    val herbName: String,
    val levelList: MutableList<LevelItem>,
)
