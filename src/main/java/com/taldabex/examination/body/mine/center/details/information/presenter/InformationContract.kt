/*
 * Pairs the personal-information screen with its presenter: the presenter loads the user, and the
 * view displays it.
 */
package com.taldabex.examination.body.mine.center.details.information.presenter

import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.common.common.module.UserInfo

/**
 * 个人信息
 */
interface InformationContract {
    interface View : BaseView<Presenter> {
        fun showUserInfo(userInfo: UserInfo)
    }

    interface Presenter {
        fun getUserInfo()
    }
}
