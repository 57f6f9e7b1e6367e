/*
 * Turns the question details screen's requests into MineService calls and hands each reply to the
 * view through deliver, so replies arrive on the main thread and any failure goes to showError.
 * Presenter(view) has to run first, because it sets both lateinit fields and a request before it
 * would throw. The list and add calls send their ids as JSON bodies, while the two item fetches
 * pass the id directly.
 */
package com.taldabex.examination.body.mine.detailsinfo.presenter

import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.deliver
import com.taldabex.examination.common.common.module.jsonBody

class DetailsInfoPresenter : DetailsInfoContract.Presenter {
    private lateinit var mView: DetailsInfoContract.View
    private lateinit var mMineService: MineService

    /**
     * Must run before any request: hands this presenter to the view and creates the service.
     */
    fun Presenter(view: DetailsInfoContract.View) {
        mView = view
        view.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
    }

    /**
     * courseId, paperId or questionTypeId passed as null is left out of the body rather than sent
     * as a JSON null.
     */
    override fun getWrongDetailsList(courseId: String?, paperId: String?, questionTypeId: String?, page: Int, pageSize: Int) {
        mMineService.getWrongDetailsList(
            jsonBody("courseId" to courseId, "paperId" to paperId, "questionTypeId" to questionTypeId, "page" to page, "pageSize" to pageSize)
        ).deliver(mView) { mView.showWrongDetailsList(it.data!!) }
    }

    override fun getCollectByTime(courseId: String?, questionTypeId: String?, page: Int, pageSize: Int) {
        mMineService.getCollectByTime(
            jsonBody("courseId" to courseId, "questionTypeId" to questionTypeId, "page" to page, "pageSize" to pageSize)
        ).deliver(mView) { mView.showCollectByTime(it.data!!) }
    }

    /**
     * The item comes back with its id as a number, by which the view orders what has arrived.
     */
    override fun getWrongDetailsInfo(id: String) {
        // For an id such as "42" the view gets 42; an id that is not a whole number reaches it as
        // 0, so all such items share that key.
        mMineService.getWrongDetailsInfo(id).deliver(mView) { mView.showWrongDetailsInfo(id.toIntOrNull() ?: 0, it.data!!) }
    }

    override fun getDeleteWrong(id: String) {
        // needData = false lets a code-200 reply with no data count as success; the message falls
        // back to "删除成功".
        mMineService.getDeleteWrong(jsonBody("id" to id)).deliver(mView, needData = false) {
            mView.showDeleteWrong(it.message ?: "删除成功")
        }
    }

    override fun getCollectDetailsInfo(id: String) {
        // Collected items come back through the same showWrongDetailsInfo as wrong ones and are
        // keyed the same way.
        mMineService.getCollectDetailsInfo(id).deliver(mView) { mView.showWrongDetailsInfo(id.toIntOrNull() ?: 0, it.data!!) }
    }

    override fun getDeleteCollect(id: String) {
        mMineService.getDeleteCollect(jsonBody("id" to id)).deliver(mView, needData = false) {
            // Deleting a collected item is reported through showDeleteWrong, just as a
            // wrong-question delete is.
            mView.showDeleteWrong(it.message ?: "删除成功")
        }
    }

    override fun getAddCollect(recordId: String, paperId: String, paperQuestionTypeId: String, paperQuestionId: String) {
        // Success always shows the fixed text "添加成功" and ignores the reply's message.
        mMineService.getAddCollect(
            jsonBody("recordId" to recordId, "paperId" to paperId, "paperQuestionTypeId" to paperQuestionTypeId, "paperQuestionId" to paperQuestionId)
        ).deliver(mView, needData = false) { mView.showAddCollect("添加成功") }
    }
}
