/*
 * Pairs a view that shows the leaflet URL or an error with a presenter that requests it.
 */
package com.taldabex.examination.body.education.presenter

import com.taldabex.examination.common.common.module.BaseView

interface EducationContract {
    interface View : BaseView<Presenter> {
        fun showLeafletPath(url: String)
    }

    interface Presenter {
        fun getLeafletPath()
    }
}
