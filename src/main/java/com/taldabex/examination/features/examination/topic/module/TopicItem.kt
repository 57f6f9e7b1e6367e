/*
 * Serializable group of PaperQuestionItem entries under an id and questionTypeId, with type name,
 * template and secondaryFlag; no field is nullable.
 */
package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

data class TopicItem(
    val id: String,
    val questionTypeId: Int,
    val paperQuestionList: MutableList<PaperQuestionItem>,
    val questionTypeName: String,
    val template: String,
    val secondaryFlag: Int
) : Serializable
