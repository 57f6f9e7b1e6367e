/*
 * Holds the parameters of a signed payment request, with every field nullable and defaulting to an
 * empty value.
 */
package com.valmetec.kaoyan.module.bean

data class ApiPayBean(
        var app_id: String? = "",
        var biz_content: BizContent? = BizContent(),
        var charset: String? = "",
        var method: String? = "",
        var notify_url: String? = "",
        var sign: String? = "",
        var signString: String? = "",
        var sign_type: String? = "",
        var timestamp: String? = "",
        var version: String? = ""
)
