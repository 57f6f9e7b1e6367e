package com.taldabex.examination.body.mine.wrongorcollect.collectlist.module

/**
 * 收藏夹内容数据类
 * @param itemId 题目id
 * @param questionTitle 题目题干
 * @param img 图标
 * @param paperName 考卷名称
 * @param createTime 创建时间
 */
data class CollectDetailsInfo(
    val itemId: String?,
    val questionTitle: String?,
    val img: String?,
    val paperName: String?,
    val createTime: String?
)
