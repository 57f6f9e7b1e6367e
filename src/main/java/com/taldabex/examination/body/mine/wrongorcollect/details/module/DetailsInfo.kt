/*
 * Holds one question entry of a detail list, with every field nullable. Implementing Serializable
 * lets an instance be put into an Intent or Bundle as an extra.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.module

import java.io.Serializable

data class DetailsInfo(
    val itemId: String?,
    val questionTitle: String?,
    val paperName: String?,
    val createTime: String?,
    val recordId: String?,
    val paperId: String?,
    val paperQuestionId: String?,
    val paperQuestionTypeId: String?
) : Serializable
