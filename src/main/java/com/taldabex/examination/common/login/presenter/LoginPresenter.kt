package com.taldabex.examination.common.login.presenter

import com.taldabex.examination.common.common.module.deliver
import com.taldabex.examination.common.common.module.jsonBody
import com.taldabex.examination.common.login.LoginService
import com.taldabex.examination.utils.PreferHelper

class LoginPresenter : LoginContract.Presenter {
    private lateinit var mView: LoginContract.View
    private lateinit var mLoginService: LoginService

    /**
     * Must run before any request: hands this presenter to the view and creates the service.
     */
    fun Presenter(view: LoginContract.View) {
        mView = view
        view.setPresenter(this)
        mLoginService = LoginService()
        mLoginService.Service()
    }

    /**
     * Keeps the token and the phone the question bank signs in with, then loads and keeps the user.
     */
    override fun getLogin(account: String, password: String?, code: String?) {
        mLoginService.getLogin(jsonBody("account" to account, "password" to password, "code" to code)).deliver(mView) {
            PreferHelper.saveToken(it.data!!.token)
            PreferHelper.saveTaldaBexTel(account)
            mLoginService.getUserInfo().deliver(mView) { user ->
                PreferHelper.saveUserInfo(user.data)
                user.data!!.majorId?.toIntOrNull()?.let { PreferHelper.saveTaldaBexMajorId(it) }
                mView.showUserInfo(user.data)
            }
        }
    }

    override fun getVerifyCode(phone: String, type: String) {
        mLoginService.getVerifyCode(jsonBody("account" to phone, "type" to type)).deliver(mView, needData = false) {
            mView.showVerifyCode(it.message ?: "发送成功")
        }
    }
}
