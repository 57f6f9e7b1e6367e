package com.taldabex.examination.body.mine.wrongorcollect.collectlist.module

/**
 * 收藏夹内容类型数据类
 * @param questionTypeId 题型id
 * @param questionTypeName 题型名称
 * @param count 数量
 * @param totalCount 考卷数量
 */
data class CollectDetailsTypeInfo(
    val count: String?,
    val totalCount: String?,
    val questionTypeId: String?,
    val questionTypeName: String?
)
