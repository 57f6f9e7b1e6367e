/*
 * Wraps the login screen's two network calls, login and verification-code request, as suspend
 * functions. Each passes the API service result, together with the loadState LiveData given to the
 * constructor, to dataChange and returns what it yields.
 */
package com.valmetec.kaoyan.module.ui.login.repository

import androidx.lifecycle.MutableLiveData

import com.valmetec.kaoyan.base.bean.BaseBean
import com.valmetec.kaoyan.base.repository.BaseRepository
import com.valmetec.kaoyan.base.response.BaseResponse
import com.valmetec.kaoyan.model.network.constant.State
import com.valmetec.kaoyan.model.network.dataChange
import com.valmetec.kaoyan.module.ui.login.bean.LoginBean

class LoginRepository(val loadState: MutableLiveData<State>) : BaseRepository() {


    //登陆
    suspend fun login(map: Map<String, Any>): BaseResponse<LoginBean> =
        dataChange(
            getApiService().login(
                map
            ), loadState
        )

    //获取验证码
    suspend fun getCode(map: Map<String, Any>): BaseResponse<BaseBean> {
        // Same pattern as login, so both calls report through the same loadState instance.
        return dataChange(getApiService().getCode(map), loadState)
    }

}
