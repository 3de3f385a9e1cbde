/*
 * Describes one pharmacy entry; every field has a default, so an instance can be built with no
 * arguments.
 */
package com.zenmerix.mp.models

import java.util.ArrayList

/**
 * Each default list is created anew on every construction, so two instances built with defaults do
 * not share a list.
 */
class PharmacyInfoBean(
        val pid: String = "",
        val name: String="",
        val logo: String="",
        val note: String="",
        val herbPrice: String="",
        /**
         * 优势描述
         */
        val desc: String="",
        val link: String="",
        val greyToast:  String="",
        val selected: Boolean = false,
        val recommendPharmacy: Boolean = false,
        val correlativeHerbs: ArrayList<String> = ArrayList(),
        val missedHerbs: ArrayList<String> = ArrayList(),
        val labels: ArrayList<String> = ArrayList(),
)
