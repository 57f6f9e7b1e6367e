/*
 * Extends ArrayList, so a reply's array of years is this object itself. Each year item carries its
 * banners.
 */
package com.valmetec.kaoyan.module.ui.home.bean

import java.io.Serializable

/**
 * The exam years of the catalogue, each with its banners.
 */
class CourseKaoYanBean : ArrayList<CourseKaoYanBean.CourseKaoYanBeanItem>() {
    data class CourseKaoYanBeanItem(
        var id: Int? = 0,
        var tsyName: String? = "",
        var banners: List<Banner>? = listOf()
    )

    /**
     * Only Banner is Serializable here, so a banner can go into an Intent extra on its own.
     */
    data class Banner(
        var id: Int? = 0,
        var bannerUrl: String? = "",
        var linkType: Int? = 0,
        var linkUrl: String? = "",
        var mealId: Int? = 0,
        var imagesUrl: String? = ""
    ) : Serializable
}
