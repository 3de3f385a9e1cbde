package com.zenmerix.mp.models

import com.zenmerix.im.model.OrganPhotoBean

/**
 * The organ (record) photos after a refresh, and how many there are in all.
 */
class FlushImgModel(
    val organImages: List<OrganPhotoBean> = ArrayList(),
    val totalCount: Int = 0
)
