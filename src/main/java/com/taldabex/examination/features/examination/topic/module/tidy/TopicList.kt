/*
 * Groups a PaperQuestionItem with its question type id, type name, template and secondaryFlag;
 * unlike the sibling classes it is not Serializable.
 */
package com.taldabex.examination.features.examination.topic.module.tidy

import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem

data class TopicList(
    val id: String,
    val questionTypeId: Int,
    val paperQuestionList: PaperQuestionItem,
    val questionTypeName: String,
    val template: String,
    val secondaryFlag: Int
)
