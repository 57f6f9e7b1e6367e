package com.taldabex.examination.body.mine

/**
 * Reply of an avatar upload (url) and of the collection count (num).
 */
data class MineResult(
    val url: String?,
    val num: Int?
)
