/*
 * Declares the contract between a presenter and a view for a paper's question details. The
 * presenter loads the details by id and sends an add-error request and an add-collect request,
 * both keyed by the same four ids. The view receives the results.
 */
package com.taldabex.examination.features.examination.question.details.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.examination.question.details.module.QuestionPaperDetailsInfo

interface QuestionPaperDetailsContract {
    interface Presenter{
        fun getQuestionPaperInfo(id: String)
        fun getAddError(
            recordId: String,
            paperId: String,
            paperQuestionTypeId: String,
            paperQuestionId: String
        )
        fun getAddCollect(
            recordId: String,
            paperId: String,
            paperQuestionTypeId: String,
            paperQuestionId: String
        )
    }
    /**
     * The presenter below calls these methods on the main thread. Failures go to BaseView's
     * showError instead of these methods.
     */
    interface View:BaseView<Presenter>{
        fun showQuestionPaperInfo(mList: List<QuestionPaperDetailsInfo>)
        fun showAddError(msg:String)
        fun showAddCollect(msg:String)
    }
}
