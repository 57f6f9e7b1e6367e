/*
 * Pairs a question's nullable type name, id and template with exactly one QuestionPaperList.
 */
package com.taldabex.examination.features.examination.question.details.module

import com.taldabex.examination.features.examination.question.list.module.QuestionPaperList

data class QuestionDetailsItem(
    val questionTypeName: String?,
    val id: String?,
    val template: String?,
    val paperQuestionList: QuestionPaperList
)
