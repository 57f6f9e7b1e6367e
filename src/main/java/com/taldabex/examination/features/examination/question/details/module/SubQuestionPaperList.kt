/*
 * Serializable sub-question record whose id and webview are always present, while template, answer
 * and stuAnswer may be null.
 */
package com.taldabex.examination.features.examination.question.details.module

import java.io.Serializable

data class SubQuestionPaperList(
    val id: String,
    val webview: String,
    val template: String?,
    val answer: String?,
    val stuAnswer: String?
) : Serializable
