/*
 * Defines the contract between the details screen's presenter and its view. The presenter fetches
 * paged wrong-question and favorite lists, single-item details, deletions and additions to
 * favorites, and the view receives the results through its show callbacks.
 */
package com.taldabex.examination.body.mine.detailsinfo.presenter

import com.taldabex.examination.body.mine.detailsinfo.module.DetailsInfoItem
import com.taldabex.examination.body.mine.wrongorcollect.details.module.DetailsInfo
import com.taldabex.examination.common.common.module.BaseView

interface DetailsInfoContract {
    interface Presenter {
        /**
         * The page and pageSize arguments select which slice of the list to fetch.
         */
        fun getWrongDetailsList(courseId:String?,paperId:String?,questionTypeId: String?,page:Int,pageSize:Int)
        fun getCollectByTime(courseId:String?,questionTypeId: String?,page:Int,pageSize:Int)
        fun getWrongDetailsInfo(id: String)
        fun getDeleteWrong(id: String)
        fun getCollectDetailsInfo(id: String)
        fun getDeleteCollect(id: String)
        fun getAddCollect(recordId: String,paperId:String,paperQuestionTypeId:String,paperQuestionId:String)
    }

    interface View : BaseView<Presenter> {
        fun showWrongDetailsList(mList: List<DetailsInfo>)
        fun showCollectByTime(mList: List<DetailsInfo>)
        /**
         * Delivers the item's id along with its display data.
         */
        fun showWrongDetailsInfo(id: Int,mDetailsInfoItem: DetailsInfoItem)
        fun showDeleteWrong(msg: String)
        fun showAddCollect(msg: String)
    }
}
