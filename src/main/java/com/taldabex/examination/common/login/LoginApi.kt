/*
 * A Retrofit interface for phone login that sends a verification code, logs in and fetches the
 * user. Each call returns a cold Observable of the raw Response, so the HTTP status can be checked
 * before the Result wrapper is read. Nothing is sent until someone subscribes.
 */
package com.taldabex.examination.common.login

import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginApi {

    /**
     * 发送验证码
     */
    @POST("auth/exam/app/sendVerifyCode")
    fun getVerifyCode(@Body requestBody: RequestBody): Observable<Response<Result<String>>>

    /**
     * 手机登录
     */
    @POST("auth/exam/app/login")
    fun getLogin(@Body requestBody: RequestBody): Observable<Response<Result<LoginResult>>>

    /**
     * 获取用户信息
     */
    @GET("exam/app/user")
    fun getUserInfo(): Observable<Response<Result<UserInfo>>>

}
