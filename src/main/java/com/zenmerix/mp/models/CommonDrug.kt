/*
 * Herb entry whose enable flag is its only mutable field; the rest are fixed strings.
 */
package com.zenmerix.mp.models

data class CommonDrug(
    val herbId: String,
    val herbName: String,
    val multiLevels: String,
    val precious: String,
    var enable: Boolean
)
