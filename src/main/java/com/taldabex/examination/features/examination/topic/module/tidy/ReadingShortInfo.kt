/*
 * Serializable holder of a SubQuestionsItem, a non-null url and a position that, unlike in
 * ReadExamInfo, may be null.
 */
package com.taldabex.examination.features.examination.topic.module.tidy

import com.taldabex.examination.features.examination.topic.module.SubQuestionsItem
import java.io.Serializable

data class ReadingShortInfo(
    val mSubQuestionsItem: SubQuestionsItem,
    val url: String,
    val position: Int?
) : Serializable
