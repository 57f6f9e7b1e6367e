/*
 * Like ExamInfo minus the nested list: nullable id, reassignable answer and image strings.
 */
package com.taldabex.examination.features.examination.topic.module

import java.io.Serializable

data class ExamItem(
    val id: String?,
    var answer: String?,
    val imgs: MutableList<String>?,
) : Serializable
