/*
 * Password-login screen that reuses LoginViewModel but sets up no data and registers no observers.
 * Six views are bound to this click listener, but only the login id is handled, and it just closes
 * the screen. Clicks on the other views fall through and do nothing.
 */
package com.valmetec.kaoyan.module.ui.login.view

import android.view.View

import com.valmetec.kaoyan.R
import com.valmetec.kaoyan.base.view.BaseLifeCycleActivity
import com.valmetec.kaoyan.databinding.ActivityLoginPwBinding
import com.valmetec.kaoyan.model.network.constant.StateType
import com.valmetec.kaoyan.module.ui.login.viewmodel.LoginViewModel

class PwLoginActivity :
    BaseLifeCycleActivity<LoginViewModel, ActivityLoginPwBinding>(), View.OnClickListener {


    override fun initData() {

    }

    override fun initView() {
        setListener()
    }

    override fun initDataObserver() {

    }

    private fun setListener() {
        getMViewBinding().url1.setOnClickListener(this)
        getMViewBinding().url2.setOnClickListener(this)
        getMViewBinding().login.setOnClickListener(this)
        getMViewBinding().qqLogin.setOnClickListener(this)
        getMViewBinding().forgetPW.setOnClickListener(this)
        getMViewBinding().weChatLogin.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // v is asserted non-null, so a null view would throw NullPointerException.
        when (v!!.id) {
            R.id.login -> {
                finish()
            }
        }
    }

    override fun requestFail(msgType: StateType, msg: String) {

    }

}
