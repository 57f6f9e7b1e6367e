/*
 * Serializable question group with an id, template, type name, optional type id and paper entries.
 * Writing it succeeds only if each QuestionPaperList is serializable too.
 */
package com.taldabex.examination.features.examination.question.details.module

import com.taldabex.examination.features.examination.question.list.module.QuestionPaperList

import java.io.Serializable

data class QuestionPaperDetailsInfo(
    val id: String,
    val template: String,
    val questionTypeName: String,
    val questionTypeId: String?,
    val paperQuestionList: List<QuestionPaperList>
) : Serializable
