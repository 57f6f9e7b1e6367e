package com.valmetec.kaoyan.base.response

/**
 * The envelope of every reply: the server's code, its message and the payload.
 */
class BaseResponse<T>(
    var code: Int,
    var msg: String?,
    var data: T
)
