/*
 * Declares the Retrofit endpoints for the home screen: login, user info, static resource lookup,
 * banners, course list and token refresh. Each call returns an RxJava Observable of a Retrofit
 * Response wrapping a Result, so callers can check the HTTP status before reading the payload.
 * Paths are relative to the base URL of the Retrofit instance that creates this interface.
 */
package com.taldabex.examination.body.home

import com.taldabex.examination.body.home.module.BannerItem
import com.taldabex.examination.body.home.module.HomeCourseItem
import com.taldabex.examination.body.home.module.ResourcesItem
import com.taldabex.examination.common.common.module.Result
import com.taldabex.examination.common.common.module.UserInfo
import com.taldabex.examination.common.login.LoginResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeApi {

    /**
     * 登录
     */
    @POST("auth/exam/app/login4Merge")
    fun getLogin(
        @Body requestBody: RequestBody
    ): Observable<Response<Result<LoginResult>>>


    @GET("exam/app/user")
    fun getUserInfo(): Observable<Response<Result<UserInfo>>>


    /**
     * The query parameter is fixed in the path, so this call takes no arguments.
     */
    @GET("web/getStaticUrl?code=001")
    fun getResources(): Observable<Response<Result<ResourcesItem>>>


    @POST("web/getInfos")
    fun getHomeBannerList(
        @Body requestBody: RequestBody
    ): Observable<Response<Result<MutableList<BannerItem>>>>


    @POST("course/baseCourse/queryCourseList")
    fun getCourseList(
        @Body requestBody: RequestBody
    ): Observable<Response<Result<MutableList<HomeCourseItem>>>>


    /**
     * 刷新token
     */
    @GET("auth/exam/app/refreshToken")
    fun getNewToken(): Observable<Response<Result<String>>>

}
