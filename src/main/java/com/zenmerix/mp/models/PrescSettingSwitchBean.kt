/*
 * A setting entry with an on flag that can be changed after creation and a fixed description.
 */
package com.zenmerix.mp.models

class PrescSettingSwitchBean(
        configId: String,
        title: String,
        type: String,
        var on: Boolean,
        val desc: String) :
        PrescSettingBaseBean(configId, title, type)
