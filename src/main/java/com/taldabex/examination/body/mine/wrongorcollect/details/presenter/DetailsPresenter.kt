/*
 * Sends the wrong-question and collection details screen's requests to MineService and hands each
 * reply to the view through deliver, which runs on the main thread and sends failures to
 * showError. Presenter(view) must run first, because it sets both lateinit fields.
 */
package com.taldabex.examination.body.mine.wrongorcollect.details.presenter

import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.deliver
import com.taldabex.examination.common.common.module.jsonBody

class DetailsPresenter : DetailsContract.Presenter {
    private lateinit var mView: DetailsContract.View
    private lateinit var mMineService: MineService

    /**
     * Must run before any request: hands this presenter to the view and creates the service.
     */
    fun Presenter(view: DetailsContract.View) {
        mView = view
        view.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
    }

    override fun getWrongDetailsList(courseId: String?, paperId: String?, questionTypeId: String?, page: Int, pageSize: Int) {
        mMineService.getWrongDetailsList(
            jsonBody("courseId" to courseId, "paperId" to paperId, "questionTypeId" to questionTypeId, "page" to page, "pageSize" to pageSize)
        ).deliver(mView) { mView.showWrongDetailsList(it.data!!) }
    }

    /**
     * The count reply must carry data; a code-200 reply without data goes to showError, because
     * needData stays true.
     */
    override fun getWrongNum(courseId: String?, paperId: String?) {
        mMineService.getWrongNum(jsonBody("courseId" to courseId, "paperId" to paperId)).deliver(mView) {
            mView.showWrongNum(it.data!!)
        }
    }

    /**
     * A null id makes the body the empty object {}, because jsonBody drops null fields.
     */
    override fun getDeleteWrong(id: String?) {
        mMineService.getDeleteWrong(jsonBody("id" to id)).deliver(mView, needData = false) {
            mView.showDeleteWrong(it.message ?: "删除成功")
        }
    }

    override fun getCollectDetailsTypeList(courseId: String?) {
        mMineService.getCollectDetailsTypeList(jsonBody("courseId" to courseId)).deliver(mView) {
            mView.showCollectDetailsTypeList(it.data!!)
        }
    }

    override fun getCollectByTime(courseId: String?, questionTypeId: String?, page: Int, pageSize: Int) {
        mMineService.getCollectByTime(
            jsonBody("courseId" to courseId, "questionTypeId" to questionTypeId, "page" to page, "pageSize" to pageSize)
        ).deliver(mView) { mView.showCollectByTime(it.data!!) }
    }

    override fun getDeleteCollect(id: String?) {
        mMineService.getDeleteCollect(jsonBody("id" to id)).deliver(mView, needData = false) {
            // Here collection deletes report through showDeleteCollect, not showDeleteWrong.
            mView.showDeleteCollect(it.message ?: "删除成功")
        }
    }
}
