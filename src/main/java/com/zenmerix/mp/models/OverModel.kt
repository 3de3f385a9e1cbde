/*
 * Wraps a list of OverItem entries under a single data field.
 */
package com.zenmerix.mp.models

data class OverModel(
    val data: List<OverItem>,
)
