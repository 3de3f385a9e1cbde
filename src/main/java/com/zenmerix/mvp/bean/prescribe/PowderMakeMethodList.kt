package com.zenmerix.mvp.bean.prescribe

import java.io.Serializable

/**
 * One making method of the powder form with the meshes (specGroups) and packages (packageGroups)
 * it offers.
 */
class PowderMakeMethodList(
    var makeMethod: MakingMethod = MakingMethod(),
    var specGroups: List<MeshInfo> = emptyList(),
    var packageGroups: List<MakingMethod> = emptyList()
) : Serializable
