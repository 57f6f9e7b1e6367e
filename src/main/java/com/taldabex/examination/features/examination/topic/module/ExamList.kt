/*
 * Groups ExamInfo records under a nullable type and id; only the list itself is non-null.
 */
package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

data class ExamList(
    val type: String?,
    val id: String?,
    val examAppQuestionBoList: MutableList<ExamInfo>
): Serializable
