/*
 * Holds one level entry; only selected can change after creation, and criterion may be null.
 */
package com.zenmerix.mp.models

data class LevelItem(
    val levelId: String,
    val levelName: String,
    val levelPrice: String,
    val levelUnit: String,
    var selected: Boolean,
    val criterion:String?,
)
