package com.zenmerix.mvp.bean.pop

/**
 * An entry of a filter pop list: the text shown, the type value it stands for, whether it is
 * highlighted in the open list, and whether it is the applied choice.
 */
class PopBean(
    val content: String,
    val type: String,
    var isSelected: Boolean = false,
    var isChecked: Boolean = false
)
