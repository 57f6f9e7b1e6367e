package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

/**
 * 小题
 */
data class SubQuestionsItem(
    val id: String, val questionId: Int,
    val webview: String?,
    val template: String?,
    val item: List<SubQuestionsChoiceItem>?
) : Serializable
