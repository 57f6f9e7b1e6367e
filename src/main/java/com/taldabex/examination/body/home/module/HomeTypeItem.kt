/*
 * Pairs an id and a label with an integer held in the field url.
 */
package com.taldabex.examination.body.home.module

data class HomeTypeItem(
    val mId: Int,
    val text: String,
    val url: Int
)
