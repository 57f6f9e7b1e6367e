/*
 * Declares the two halves of the question paper list screen: the presenter fetches a major's
 * course list and its paged question papers, and hands each result back to the view through the
 * matching show method.
 */
package com.taldabex.examination.features.examination.question.list.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.examination.question.list.module.CourseInfo
import com.taldabex.examination.features.examination.question.list.module.QuestionPaperInfo

interface QuestionPaperListContract {

    interface View: BaseView<Presenter> {

        fun showCourseList(mList: List<CourseInfo>)

        /**
         * page is the page number of the request, handed back with the papers it returned.
         */
        fun showQuestionPaperList(mList: List<QuestionPaperInfo>, page: Int)

    }

    interface Presenter {

        // 获取科目列表
        fun getCourseList(majorId: Int)

        // 获取试卷列表
        fun getQuestionPaperList(majorId: Int, courseId: Int?, page: Int, pageSize: Int)

    }
}
