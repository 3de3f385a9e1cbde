package com.zenmerix.mvp.bean.template

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 方子模板 bean
 */
@Parcelize
data class TemplateBean(
    var templateId: String, // 模板id
    var templateName: String, // 模板名称
    var createTime: String?, // 创建时间
    var templateType: String, // 模板类型

    var templateTypeDesc: String, // 模板类型描述
    var prescTypePid: String?, // 处方归属
    var prescTypeStr: String?, // 处方归属描述
    var herbInfoStr: String, // 药物信息
    val canEdit: Int,
    val tip: String, // 提示
    var selected: Boolean = false // 是否选中
) : Parcelable
