/*
 * Pairs a list of Prescribed items with a list of tabs; both may be null and both can be
 * reassigned.
 */
package com.zenmerix.mp.models

data class OrderList(
    var prescribedList: List<Prescribed>?,
    var prescribedTabs: List<PrescribedTab>?
)
