/*
 * Wraps a list of Unsupport records under one data field.
 */
package com.zenmerix.mp.models

data class UnsupportModel(
    val data: List<Unsupport>
)
