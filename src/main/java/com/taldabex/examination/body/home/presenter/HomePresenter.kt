package com.taldabex.examination.body.home.presenter

import com.taldabex.examination.body.home.HomeService
import com.taldabex.examination.common.common.module.deliver
import com.taldabex.examination.common.common.module.jsonBody
import com.taldabex.examination.utils.PreferHelper

class HomePresenter : HomeContract.Presenter {
    private lateinit var mView: HomeContract.View
    private lateinit var mHomeService: HomeService

    /**
     * Must run before any request: hands this presenter to the view and creates the service.
     */
    fun Presenter(view: HomeContract.View) {
        mView = view
        view.setPresenter(this)
        mHomeService = HomeService()
        mHomeService.Service()
    }

    /**
     * Signs in to the question bank with the host account's phone, keeps the token, then loads the
     * resource prefix, the banners and the user.
     */
    override fun loginQuestionBank(account: String, majorId: String) {
        mHomeService.getLogin(jsonBody("account" to account, "majorId" to majorId)).deliver(mView) {
            PreferHelper.saveToken(it.data!!.token)
            getResources()
            getHomeBannerList()
            mHomeService.getUserInfo().deliver(mView) { user ->
                PreferHelper.saveUserInfo(user.data)
                mView.showUserInfo(user.data!!)
            }
        }
    }

    override fun getNewToken() {
        mHomeService.getNewToken().deliver(mView) { PreferHelper.saveToken(it.data) }
    }

    override fun getHomeBannerList() {
        mHomeService.getHomeBannerList(jsonBody()).deliver(mView) { mView.showHomeBannerList(it.data!!) }
    }

    override fun getCourseList(majorId: String) {
        mHomeService.getCourseList(jsonBody("majorId" to majorId)).deliver(mView) { mView.showCourseList(it.data!!) }
    }

    override fun getResources() {
        mHomeService.getResources().deliver(mView) { PreferHelper.saveResources(it.data!!.value) }
    }
}
