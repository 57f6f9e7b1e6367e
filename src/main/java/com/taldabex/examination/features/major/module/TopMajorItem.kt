/*
 * Top level: a named category holding CenterMajorItem groups, each holding majors.
 */
package com.taldabex.examination.features.major.module

data class TopMajorItem(
    val id: Int,
    val name: String?,
    val majorTypes: List<CenterMajorItem>
)
