/*
 * Pairs the major screen's view and presenter: the presenter fetches the major tree or submits a
 * chosen major id, and the view shows the outcome.
 */
package com.taldabex.examination.features.major.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.features.major.module.TopMajorItem

interface MajorContract {
    interface View : BaseView<Presenter> {
        fun showThreeInquire(mList: List<TopMajorItem>)
        fun showUpdateInformation()
    }

    interface Presenter {
        fun getThreeInquire()
        fun getUpdateInformation(majorId: Int)
    }
}
