/*
 * Holds one herb's input data as an immutable data class with no logic of its own, so equality,
 * hashing and copy cover every constructor property.
 */
package com.zenmerix.mp.models

/**
 * Only commonDosages may be null; price, weight and gramWeight are Strings, unlike the Double
 * limits, so arithmetic on them needs parsing first.
 */
data class InputHerbModel (
    val commonDosages: List<String>?,
    val freeDose: String,
    val hasStock: Boolean,

    val saleStatus: Int,

    val herbAddList: List<String>,
    val herbAddUpper: Double,
    val herbId: String,
    val hint: String,
    val levelId: String,
    val limit: Double,
    val minUnit: Double,
    val name: String,
    val standardHerbName: String,
    val price: String,
    // 可替换药材
    val replaceableHerbList: List<ReplaceHerbBean>,
    val shibafan: List<String>,
    val shijiuwei: List<String>,
    val specialDose: String,
    val specialFreeDose: String,
    val unit: String,
    val recommendWeights: List<String>,
    val unitToGram: Double,
    val unsupport: Boolean,
    val warning: String,
    val weight: String,
    val gramWeight: String,
    val bulkUnit: String,
    val criterion: String
)
