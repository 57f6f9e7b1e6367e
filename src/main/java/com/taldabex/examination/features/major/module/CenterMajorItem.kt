/*
 * Middle level: a named group holding its BottomMajorItem entries.
 */
package com.taldabex.examination.features.major.module

data class CenterMajorItem(
    val id: Int,
    val name: String?,
    val majors: List<BottomMajorItem>
)
