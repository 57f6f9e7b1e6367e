/*
 * Holds one banner slide's title, subtitle and image address, each possibly null.
 */
package com.taldabex.examination.body.home.module

data class BannerItem(
    val title: String?,
    val subTitle: String?,
    val imgUrl: String?
)
