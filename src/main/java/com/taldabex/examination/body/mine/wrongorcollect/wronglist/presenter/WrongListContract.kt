package com.taldabex.examination.body.mine.wrongorcollect.wronglist.presenter

import com.taldabex.examination.body.mine.wrongorcollect.wronglist.module.WrongListInfo
import com.taldabex.examination.common.common.module.BaseView

interface WrongListContract {
    interface View : BaseView<Presenter> {
        /**
         * Called only with non-null data. Failure cases go through showError.
         */
        fun showWrongList(mList: List<WrongListInfo>)
    }

    interface Presenter {
        /**
         * A null page or pageSize is left out of the request.
         */
        fun getWrongList(type: String, majorId: String, page: Int?,pageSize: Int?)

        /**
         * Drops the requests still in flight, so no reply reaches a view that is gone.
         */
        fun dispose()
    }
}
