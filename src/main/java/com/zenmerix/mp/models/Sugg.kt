/*
 * Immutable record of eleven String fields, where only size and criterion may be null.
 */
package com.zenmerix.mp.models

data class Sugg(
    val herbId: String,
    val herbTip: String,
    val multiLevels: String,
    val precious: String,
    val price: String,
    val size: String?,
    val title: String,
    val type: String,
    val unit: String,
    val criterion: String?,
    val unitToGrams: String
)
