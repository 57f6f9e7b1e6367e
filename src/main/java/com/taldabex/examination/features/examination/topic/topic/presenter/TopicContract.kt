/*
 * Defines how a topic screen and its presenter work together: the presenter takes a picture path,
 * an exam record or a paper id and reports each result back through one of the view's three show
 * methods.
 */
package com.taldabex.examination.features.examination.topic.topic.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.examination.topic.module.ExamList
import com.taldabex.examination.features.examination.topic.module.TimeLogList
import com.taldabex.examination.features.examination.topic.module.TopicItem

interface TopicContract {
    interface View : BaseView<Presenter> {

        fun showUploadPic(siteUrl: String)

        fun showRecord(recordDetailId: String?, paperId: String?)

        fun showPaperStructure(mList: List<TopicItem>)
    }

    interface Presenter {

        fun getUploadPic(url: String)

        /**
         * Both lists and the paper code travel together in one request.
         */
        fun getRecord(mExamList: List<ExamList>, mTimeLogList: List<TimeLogList>, paperCode: String)

        fun getPaperStructure(paperId: Int)

    }

}
