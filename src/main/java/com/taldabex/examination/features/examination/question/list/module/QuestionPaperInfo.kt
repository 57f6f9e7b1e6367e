/*
 * Row data for one question paper, in which every field may be null.
 */
package com.taldabex.examination.features.examination.question.list.module

data class QuestionPaperInfo(
    val id: String?,
    val paperId: String?,
    val paperName: String?,
    val timeInterval: Long?,
    val createTIme: String?
)
