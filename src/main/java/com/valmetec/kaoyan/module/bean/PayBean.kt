package com.valmetec.kaoyan.module.bean

/**
 * The order just placed.
 */
data class PayBean(
    var orderNum: String? = ""
)
