/*
 * Pairs the collection list screen with its presenter: each get call in Presenter answers through
 * the matching show call on View. BaseView adds setPresenter, which the presenter calls on itself,
 * and showError, where deliver sends every failure.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter

import com.taldabex.examination.body.mine.wrongorcollect.collectlist.module.CollectListInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.common.common.module.BaseView

interface CollectListContract {
    interface View : BaseView<Presenter> {
        fun showCollectByMajor(mList: MutableList<CollectListInfo>)

        fun showCollectByTime(mList: MutableList<DetailsInfo>)

        fun showCollectNumByTime(num: Int)
    }

    interface Presenter {
        //收藏：按课程分类
        fun getCollectByMajor(majorId: String)

        //收藏：按时间排序，分页
        fun getCollectByTime(majorId: String?, type: String?, page: Int, pageSize: Int)

        //收藏总数
        fun getCollectNumByTime()
    }
}
