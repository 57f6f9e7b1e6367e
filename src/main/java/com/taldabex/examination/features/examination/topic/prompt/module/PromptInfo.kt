package com.taldabex.examination.features.examination.topic.prompt.module

/**
 * url holds an Int, not text; isLast marks the final prompt.
 */
data class PromptInfo(val url: Int, val isLast: Boolean)
