package com.taldabex.examination.common.login.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.common.common.module.UserInfo

interface LoginContract {
    interface View : BaseView<Presenter> {
        fun showVerifyCode(msg: String)

        fun showUserInfo(mUserInfo: UserInfo)
    }

    interface Presenter {
        /**
         * Logs in with the MD5 password or with an SMS code; the other one is null.
         */
        fun getLogin(account: String, password: String?, code: String?)

        fun getVerifyCode(phone: String, type: String)
    }
}
