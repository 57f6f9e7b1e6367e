/*
 * Serializable course identity, holding an id and a display name.
 */
package com.taldabex.examination.features.examination.question.list.module

import java.io.Serializable

data class CourseInfo(val id: Int, val name: String) : Serializable
