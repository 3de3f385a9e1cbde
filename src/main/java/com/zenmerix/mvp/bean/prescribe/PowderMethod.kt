package com.zenmerix.mvp.bean.prescribe

import java.io.Serializable

/**
 * The current choice of the powder form. useMethod is "orally", "external" or "" (none);
 * usageType picks the dose layout (1 normal, 2 packing, 3 bag, 4 normal counted in pills).
 * otherSupportMake / otherSupportPackage tell whether the chosen making method and package are
 * also offered for the other use method.
 */
class PowderMethod(
    var useMethod: String = "",
    var usageType: Int = 0,
    var makeMethod: MakingMethod = MakingMethod(),
    var meshInfo: MeshInfo = MeshInfo(),
    var packageInfo: PackageInfo = PackageInfo(),
    var otherSupportMake: Boolean = false,
    var otherSupportPackage: Boolean = false
) : Serializable {

    /** Drops the chosen making method and mesh. */
    fun clearMake() {
        makeMethod = MakingMethod()
        meshInfo = MeshInfo()
    }

    /** Drops the chosen package. */
    fun clearPackage() {
        packageInfo = PackageInfo()
    }
}
