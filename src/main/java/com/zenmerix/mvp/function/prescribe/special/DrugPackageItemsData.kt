package com.zenmerix.mvp.function.prescribe.special

import com.zenmerix.mvp.bean.prescribe.PackageInfo

/**
 * One packing option of a preparation, as listed by drugPackageItems.
 */
typealias DrugPackageItemsData = PackageInfo
