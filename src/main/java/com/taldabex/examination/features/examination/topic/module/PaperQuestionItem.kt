package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

/**
 * 题目item
 */
data class PaperQuestionItem(
    val id: String,
    val webview: String?,
    val questionId: Int,
    val item: List<SubQuestionsChoiceItem>?,
    val examPaperSecondaryQuestionList: MutableList<SubQuestionsItem>
) : Serializable
