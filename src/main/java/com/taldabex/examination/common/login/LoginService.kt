/*
 * Wraps LoginApi so that each request subscribes on the RxJava IO scheduler. Service() must run
 * first to create the API from RetrofitProviderTest. Any request method called before it throws,
 * because mLoginApi is lateinit. Callers still choose the thread on which they observe results.
 */
package com.taldabex.examination.common.login

import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.utils.RetrofitProviderTest

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import retrofit2.Response

class LoginService {

    private lateinit var mLoginApi: LoginApi

    /**
     * This is an ordinary member function, not a constructor. Calling it again replaces mLoginApi
     * with a newly created instance.
     */
    fun Service() {
        mLoginApi = RetrofitProviderTest.get().create(LoginApi::class.java)
    }

    /**
     * 发送验证码
     */
    fun getVerifyCode(requestBody: RequestBody): Observable<Response<Result<String>>> {
        // subscribeOn moves the network call off the subscribing thread. Results arrive on an IO
        // thread unless the caller adds observeOn.
        return mLoginApi.getVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 手机登录
     */
    fun getLogin(requestBody: RequestBody): Observable<Response<Result<LoginResult>>> {
        return mLoginApi.getLogin(requestBody)
                .subscribeOn(Schedulers.io())
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<Response<Result<UserInfo>>> {
        return mLoginApi.getUserInfo()
                .subscribeOn(Schedulers.io())
    }

}
