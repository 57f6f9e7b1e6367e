/*
 * Serializable question record holding a template, answers, mistake and collect counts, and nested
 * SubQuestionPaperList entries.
 */
package com.taldabex.examination.features.examination.question.list.module

import com.taldabex.examination.features.examination.question.details.module.SubQuestionPaperList

import java.io.Serializable

data class QuestionPaperList(
    val id: String,
    val template: String?,
    val webview: String?,
    var mistakesCount: String?,
    var collectCount: String?,
    val answer: String?,
    val stuAnswer: String?,
    val examPaperSecondaryQuestionList: List<SubQuestionPaperList>
) : Serializable
