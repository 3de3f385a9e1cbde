/*
 * Record with mutable weight, storeNewWeight and checkIndex; its other four fields are read-only.
 */
package com.zenmerix.mp.models

data class Unsupport(
    val ceilWeight: String,
    val floorWeight: String,
    val herbId: String,
    val title: String,
    var weight: String,
    var storeNewWeight: String?,
    var checkIndex: Int?
)
