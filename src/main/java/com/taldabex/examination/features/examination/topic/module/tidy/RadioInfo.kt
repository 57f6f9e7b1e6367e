/*
 * Serializable pairing of a position with a PaperQuestionItem, which must itself be serializable
 * for this to serialize.
 */
package com.taldabex.examination.features.examination.topic.module.tidy

import com.taldabex.examination.features.examination.topic.module.PaperQuestionItem
import java.io.Serializable

data class RadioInfo(
    val position: Int,
    val mPaperQuestionItem: PaperQuestionItem
) : Serializable
