/*
 * Turns the collection list screen's three requests into MineService calls and passes each reply's
 * data to the view as a mutable list or a count. Presenter(view) must run first, because it sets
 * both lateinit fields.
 */
package com.taldabex.examination.body.mine.wrongorcollect.collectlist.presenter

import com.taldabex.examination.body.mine.MineService
import com.taldabex.examination.common.common.module.deliver
import com.taldabex.examination.common.common.module.jsonBody

class CollectListPresenter : CollectListContract.Presenter {
    private lateinit var mView: CollectListContract.View
    private lateinit var mMineService: MineService

    /**
     * Must run before any request: hands this presenter to the view and creates the service.
     */
    fun Presenter(view: CollectListContract.View) {
        mView = view
        view.setPresenter(this)
        mMineService = MineService()
        mMineService.Service()
    }

    override fun getCollectByMajor(majorId: String) {
        mMineService.getCollectByMajor(jsonBody("majorId" to majorId)).deliver(mView) {
            mView.showCollectByMajor(it.data!!.toMutableList())
        }
    }

    /**
     * The type argument is sent under the key questionTypeId; a null majorId or type is dropped
     * from the body.
     */
    override fun getCollectByTime(majorId: String?, type: String?, page: Int, pageSize: Int) {
        mMineService.getCollectByTime(
            jsonBody("majorId" to majorId, "questionTypeId" to type, "page" to page, "pageSize" to pageSize)
        ).deliver(mView) { mView.showCollectByTime(it.data!!.toMutableList()) }
    }

    override fun getCollectNumByTime() {
        // A reply whose num is null shows as 0; a reply with no data at all goes to showError
        // instead.
        mMineService.getCollectNumByTime().deliver(mView) { mView.showCollectNumByTime(it.data!!.num ?: 0) }
    }
}
