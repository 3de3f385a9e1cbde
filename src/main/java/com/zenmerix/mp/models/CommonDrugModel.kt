/*
 * Wraps a mutable list of CommonDrug together with code and message strings.
 */
package com.zenmerix.mp.models

data class CommonDrugModel(
    val code: String,
    val datas: MutableList<CommonDrug>,
    val message: String
)
