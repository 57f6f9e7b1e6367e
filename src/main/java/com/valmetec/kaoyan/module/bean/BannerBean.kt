/*
 * Models a banner list response: the container is itself a list of banner entries.
 */
package com.valmetec.kaoyan.module.bean

/**
 * Extending ArrayList lets a top-level list of banner items be held directly as one typed object.
 */
class BannerBean : ArrayList<BannerBean.BannerBeanItem>() {
    /**
     * Because every field has a default, the class also gets a no-argument constructor, and any
     * missing field stays 0 or an empty string.
     */
    data class BannerBeanItem(
        var bannerSort: Int? = 0,
        var bannerStatus: Int? = 0,
        var bannerType: Int? = 0,
        var bannerUrl: String? = "",
        var createTime: String? = "",
        var deleteTime: String? = "",
        var id: Int? = 0,
        var linkType: Int? = 0,
        var imagesUrl: String? = "", // 图片地址
        var linkUrl: String? = "",
        var mealId: Int? = 0,
        var updateTime: String? = ""
    )
}
