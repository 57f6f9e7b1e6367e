package com.taldabex.examination.common.common.module

/**
 * The question bank's reply envelope: code 200 is success, message explains any other code.
 */
data class Result<T>(
    val code: Int?,
    val message: String?,
    val data: T?
)
