/*
 * Groups one favorites category: a type label, a count, and two mutable item lists.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.module

import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo

/**
 * 收藏夹实体类
 */
class CollectInfo {
    /**
     * lateinit: reading it before assignment throws.
     */
    lateinit var mType: String // 类别
    var num = 0 // 类容量
    val mMajorList = mutableListOf<CollectListInfo>()
    val mTimeList = mutableListOf<DetailsInfo>()
}
