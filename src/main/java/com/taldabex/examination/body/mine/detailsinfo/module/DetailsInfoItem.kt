package com.taldabex.examination.body.mine.detailsinfo.module

/**
 * 错题或者收藏单个数据
 */
data class DetailsInfoItem(
    var id: Int,
    val questionTypeName: String?,
    val webview: String?,
    var mistakesCount:String?,
    var collectCount: String?,
)
