/*
 * Pairs the home screen's presenter requests (token, question-bank login, banners, courses per
 * major, resources) with the view callbacks that receive user info, banners and courses; the view
 * also extends BaseView typed to this Presenter.
 */
package com.taldabex.examination.body.home.presenter

import com.taldabex.examination.body.home.module.BannerItem
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.common.common.module.BaseView
import com.taldabex.examination.common.common.module.UserInfo

interface HomeContract {
    interface Presenter {

        fun getNewToken()

        fun loginQuestionBank(account:String,majorId:String)

        fun getHomeBannerList()

        fun getCourseList(majorId: String)

        fun getResources()
    }

    interface View : BaseView<Presenter> {

        fun showUserInfo(mUserInfo: UserInfo)

        fun showHomeBannerList(mList: List<BannerItem>)

        fun showCourseList(mList: MutableList<HomeCourseItem>)

    }
}
