/*
 * Innermost level of the major hierarchy: an id and optional name.
 */
package com.taldabex.examination.features.major.module

data class BottomMajorItem(
    val id: Int,
    val name: String?
)
