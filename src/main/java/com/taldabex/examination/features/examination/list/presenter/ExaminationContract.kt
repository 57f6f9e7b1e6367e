/*
 * Pairs a view that displays one page of exam papers with a presenter that requests a page by
 * course, year, province and paper type.
 */
package com.taldabex.examination.features.examination.list.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.examination.list.module.ExaminationListItem

interface ExaminationContract {

    interface View : BaseView<Presenter> {
        /**
         * 试卷列表
         */
        fun showExaminationList(mList: List<ExaminationListItem>, pageNumber: Int)

    }

    /**
     * The pageNumber given here is handed back with the list in showExaminationList.
     */
    interface Presenter {
        /**
         * 试卷列表请求
         * @param courseIds 学科ID
         */
        fun getExaminationList(
            courseIds: List<Int>,
            year: String,
            province: String,
            paperTypeId: Int,
            pageSize: Int,
            pageNumber: Int
        )
    }

}
