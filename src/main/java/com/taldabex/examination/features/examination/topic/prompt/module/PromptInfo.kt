package com.taldabex.examination.features.examination.topic.prompt.module

/**
 * imageRes holds the drawable id of the prompt page; isLast marks the final prompt.
 */
data class PromptInfo(val imageRes: Int, val isLast: Boolean)
