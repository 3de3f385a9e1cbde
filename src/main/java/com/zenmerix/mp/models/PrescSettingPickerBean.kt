/*
 * A setting entry that carries a list of PrescSettingPickItem options on top of the base id, title
 * and type.
 */
package com.zenmerix.mp.models

import java.util.ArrayList

class PrescSettingPickerBean(
    configId: String,
    title: String,
    type: String,
    val items: ArrayList<PrescSettingPickItem>
) :
    PrescSettingBaseBean(configId, title, type)
