/*
 * One question type with its name, id and count, the count kept as a nullable string.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.module

data class TypeInfo(
    val questionTypeName: String?,
    val count: String?,
    val questionTypeId: String?
)
