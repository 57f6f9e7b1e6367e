/*
 * Describes one course: id and name are required, and the other fields may be null.
 */
package com.taldabex.examination.body.home.module

data class HomeCourseItem(
    val id: Int,
    val name: String,
    val codeId: String?,
    val coverImage: String?,
    val icon: String?,
    val introduction: String?
)
