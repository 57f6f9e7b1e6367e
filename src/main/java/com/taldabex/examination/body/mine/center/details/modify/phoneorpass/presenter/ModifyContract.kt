/*
 * Defines how the modify dialog and its presenter talk: the presenter sends verification-code,
 * phone-change and password-change requests, and the view shows each result.
 */
package com.taldabex.examination.body.mine.center.details.modify.phoneorpass.presenter

import com.taldabex.examination.common.common.module.BaseView

interface ModifyContract {
    interface View : BaseView<Presenter> {
        fun showVerifyCode(msg: String)
        fun showModify(msg: String)
    }

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)
        fun getUpdatePhone(code: String, tel: String)
        fun getUpdatePass(code: String, password: String)
    }
}
