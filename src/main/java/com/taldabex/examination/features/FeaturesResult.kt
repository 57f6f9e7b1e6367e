package com.taldabex.examination.features

/**
 * Reply of an answer-image upload (url) and of a handed-in paper (recordDetailId, paperId).
 */
data class FeaturesResult(
    val url: String?,
    val recordDetailId: String?,
    val paperId: String?
)
