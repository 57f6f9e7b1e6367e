/*
 * Defines the contract between the personal-details screen and its presenter. The view submits
 * certification fields through getCertification and is told of success through
 * showCertificationSuccess.
 */
package com.taldabex.examination.body.mine.center.details.personal.presenter

import com.taldabex.examination.common.common.module.BaseView

interface PersonalContract {
    interface Presenter {
        fun getCertification(
            idCard: String,
            sex: String,
            intentionMajor: String,
            name: String,
            isStudent: String,
            schoolName: String?,
            address: String
        )
    }

    interface View : BaseView<Presenter> {
        fun showCertificationSuccess()
    }
}
