package com.zenmerix.mp.models

/**
 * One duty (clinic schedule) choice in a list; selected marks the one chosen.
 */
class DutyTimeItem(
    val dutyName: String = "",
    var selected: Boolean = false
)
