package com.taldabex.examination.body.mine.wrongorcollect.collectlist.module

/**
 * 收藏夹最外层数据类
 * @param categoryId 收藏夹Id
 * @param categoryName 收藏夹名称
 * @param lastModifyTime 最后更新时间
 * @param count 收藏夹内容数量
 * @param coverImage 收藏夹图标
 */
data class CollectListInfo(
    val categoryId: String?,
    val categoryName: String?,
    val lastModifyTime: String?,
    val count: Int?,
    val coverImage: String?
)
