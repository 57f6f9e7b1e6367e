/*
 * Pairs a view with a presenter for two question lists: wrong questions and collected questions.
 * Presenter methods return nothing, so any result has to reach the screen through the View's show
 * methods. Those take DetailsInfo lists for question entries, TypeInfo lists for per-type counts,
 * and a message string after a delete. Both list queries take page and pageSize for paging.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.presenter

import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.body.mine.wrongorcollect.details.module.TypeInfo
import com.taldabex.examination.common.common.module.BaseView

interface DetailsContract {

    interface View : BaseView<Presenter> {

        fun showWrongDetailsList(mList: List<DetailsInfo>)

        fun showWrongNum(mList: List<TypeInfo>)

        fun showDeleteWrong(msg: String)


        fun showCollectDetailsTypeList(mList: List<TypeInfo>)

        fun showCollectByTime(mList: List<DetailsInfo>)

        fun showDeleteCollect(msg: String)
    }

    interface Presenter {
        // 错题本
        fun getWrongDetailsList(
            courseId: String?,
            paperId: String?,
            questionTypeId: String?,
            page: Int,
            pageSize: Int
        )

        fun getWrongNum(courseId: String?, paperId: String?)

        /**
         * Takes a single id; the matching View method receives only a message string, not a
         * refreshed list.
         */
        fun getDeleteWrong(id: String?)


        //收藏试题
        //收藏试题：获取题目类型列表
        fun getCollectDetailsTypeList(courseId: String?)

        //收藏试题：按题目类型获取列表
        fun getCollectByTime(
            courseId: String?,
            questionTypeId: String?,
            page: Int,
            pageSize: Int
        )

        //收藏试题：删除收藏试题
        fun getDeleteCollect(id: String?)
    }

}
