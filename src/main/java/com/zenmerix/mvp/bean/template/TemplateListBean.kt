package com.zenmerix.mvp.bean.template

/**
 * 方剂模板列表bean
 */
data class TemplateListBean(
    val categories: List<String>, // 方剂模板分类
    val templateList: List<TemplateBean>, // 方剂模板
)
