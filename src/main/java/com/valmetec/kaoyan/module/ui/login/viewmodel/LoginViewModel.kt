/*
 * Holds the two login-screen requests. Each method gives initiateRequest two things: a block that
 * stores the LoginRepository reply in its LiveData, and the shared loadState.
 */
package com.valmetec.kaoyan.module.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valmetec.kaoyan.base.bean.BaseBean
import com.valmetec.kaoyan.base.response.BaseResponse
import com.valmetec.kaoyan.base.viewmodel.BaseViewModel
import com.valmetec.kaoyan.model.network.initiateRequest
import com.valmetec.kaoyan.module.ui.login.bean.LoginBean
import com.valmetec.kaoyan.module.ui.login.repository.LoginRepository

/**
 * SMS code and login; both keep the whole reply, whose code the screen reads.
 */
class LoginViewModel : BaseViewModel<LoginRepository>() {

    /**
     * mGetCodeData carries a BaseBean payload and mUserInfoData a LoginBean one. Each new reply
     * replaces the previous one.
     */
    val mGetCodeData = MutableLiveData<BaseResponse<BaseBean>>()
    val mUserInfoData = MutableLiveData<BaseResponse<LoginBean>>()

    fun getCode(map: HashMap<String, Any>) {
        initiateRequest({ mGetCodeData.value = mRepository.getCode(map) }, loadState)
    }

    fun login(map: HashMap<String, Any>) {
        initiateRequest({ mUserInfoData.value = mRepository.login(map) }, loadState)
    }
}
