/*
 * Serializable record of a nullable id, a reassignable answer, image strings and nested ExamItem
 * entries.
 */
package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

data class ExamInfo(
    val id: String?,
    var answer: String?,
    val imgs: MutableList<String>?,
    val examAppSecondaryQuestionBoList: MutableList<ExamItem>?
) : Serializable
