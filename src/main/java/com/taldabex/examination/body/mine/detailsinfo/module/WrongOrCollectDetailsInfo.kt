package com.taldabex.examination.body.mine.detailsinfo.module

import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import java.io.Serializable

/**
 * What the question details screen pages through: the items loaded so far (detailsList), the one
 * to open first (index), the total (num), the list it came from (type "错题集" or "收藏夹", course or
 * paper) and the page reached, for loading more.
 */
class WrongOrCollectDetailsInfo : Serializable {
    var index: Int = 0
    var num: Int = 0
    val detailsList: MutableList<DetailsInfo> = ArrayList()
    var type: String = ""
    var page: Int = 1
    val pageSize: Int = 10
    var courseId: String? = null
    var paperId: String? = null
}
