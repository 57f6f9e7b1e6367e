/*
 * Serializable key naming a question by id, with an optional child id and type name.
 */
package com.taldabex.examination.features.examination.question.details.module

import java.io.Serializable

data class DetailsInfo(
    val questionTypeName: String?,
    val id: String,
    val childId: String?
) : Serializable
